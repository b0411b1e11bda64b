// Stand-in for the image-cropper library's FileProvider, which shares the cropper's temp files.
package files

import androidx.core.content.FileProvider

open class CropFileProviderBase : FileProvider()
