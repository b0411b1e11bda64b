// Stand-in for the image cropper's result listener interface that app/callbacks implements.
package actions

interface ActionListener { fun onImageResult(imageUri: Any?) }
