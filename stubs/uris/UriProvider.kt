// Stand-in for the image-cropper library's content-URI helper (authority of CropFileProvider in the manifest).
package uris

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object UriProvider {
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".cropper.fileprovider", file)
}
