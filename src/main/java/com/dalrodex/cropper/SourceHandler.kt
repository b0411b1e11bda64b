/*
 * Starts a camera capture or a gallery pick for CropImageActivity, acting as a function from
 * Source to Unit. A camera capture writes to a new cache file whose URI is stored on the activity.
 */
package com.dalrodex.cropper

import java.io.File
import uris.UriProvider

class SourceHandler(private val receiver: CropImageActivity) : (CropImageActivity.Source) -> Unit {
    override operator fun invoke(source: CropImageActivity.Source): Unit =
        when (source) {
            CropImageActivity.Source.CAMERA -> {
                val photoFile =
                    File.createTempFile("tmp_image_file", ".png", receiver.getCacheDir())
                // createTempFile has already made the file, so this call returns false and changes
                // nothing.
                photoFile.createNewFile()
                photoFile.deleteOnExit()
                val uri = UriProvider.getUriForFile(
                    receiver, photoFile)
                receiver.imageUri = uri
                receiver.cameraCropLauncher.launch(uri)
            }

            CropImageActivity.Source.GALLERY -> receiver.galleryCropLauncher.launch("image/*")

        }
}
