/*
 * Packs the fixed version 1.8.22 into one Int as major shl 16 plus minor shl 8 plus patch, here
 * 65536 + 2048 + 22 = 67606. Ordering, equality and hashCode all use this packed value. The 0..255
 * check keeps each part within 8 bits, so the fields cannot overlap and the subtraction in
 * compareTo stays small.
 */
package core

class Version :
    Comparable<Version> {

    val major: Int = 1
    val minor: Int = 8
    val patch: Int = 22

    val version =
        if (major in 0..255 && minor in 0..255 && patch in 0..255) {
            major.shl(16) + minor.shl(8) + patch
        } else {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }

    override fun toString() = "$major.$minor.$patch"
    override fun compareTo(other: Version) = version - other.version

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version ?: return false
        return this.version == otherVersion.version
    }

    override fun hashCode() = version

    companion object {
        @JvmField
        val instance = Version()
    }
}
