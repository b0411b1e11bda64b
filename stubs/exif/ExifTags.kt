// Stand-in for CameraX's ExifData.Builder internals (its attribute table and setter are not public) that app/media names.
package exif

class ExifTags {
    class Builder {
        val attributes = HashMap<String, String>()

        fun addTag(tag: String, value: String, attributes: MutableMap<String, String>) {
            attributes[tag] = value
        }
    }
}
