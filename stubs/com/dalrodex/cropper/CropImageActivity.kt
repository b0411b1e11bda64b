// Stand-in for the image-cropper library's activity: takes or picks a photo and shows it in a CropImageView.
package com.dalrodex.cropper

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Reads no intent options and sets no result, unlike the library's activity, which returns the
 * crop.
 */
open class CropImageActivity : AppCompatActivity() {
    enum class Source { CAMERA, GALLERY }

    var imageUri: Uri? = null
    lateinit var cropImageView: CropImageView

    val cameraCropLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) imageUri?.let { cropImageView.setImageUriAsync(it) }
    }

    val galleryCropLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            imageUri = uri
            cropImageView.setImageUriAsync(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cropImageView = CropImageView(this)
        setContentView(cropImageView)
    }
}
