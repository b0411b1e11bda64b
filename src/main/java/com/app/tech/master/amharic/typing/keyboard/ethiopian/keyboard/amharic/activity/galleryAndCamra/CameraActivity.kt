/*
 * Shows a live back-camera preview, saves photos to app-specific storage and switches the torch.
 * onCreate builds the view, then waits for ProcessCameraProvider and binds a Preview and an
 * ImageCapture to this activity's lifecycle. The capture and flash handlers work through the
 * resulting imageCapture and camera fields, so they have no effect until that binding has
 * finished. A permission result for request code 105 either opens GalleryActivity or offers a
 * settings action.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.camera.callbacks.ImageSaveCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.OptionClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.SwitchClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.ListenableFuture
import app.binding.CameraPreviewBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraActivity : BaseClass(), View.OnClickListener {
    var binding: CameraPreviewBinding? = null
    var imageCapture: ImageCapture? = null
    private var cameraManager: CameraManager? = null
    private var flashChecked = false
    /**
     * Changes only inside toggleTorch, and only when a bound camera has a flash unit, so it can
     * lag behind flashChecked, which changes on every flash tap.
     */
    private var torchEnabled = false
    var camera: Camera? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadLocale()
        setContentView(R.layout.activity_camera)
        binding = CameraPreviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        // Stops at the first back-facing camera
        for (cameraId in cameraManager!!.cameraIdList) {
            val characteristics = cameraManager!!.getCameraCharacteristics(cameraId)
            val facing = characteristics[CameraCharacteristics.LENS_FACING]
            if (facing == CameraMetadata.LENS_FACING_BACK) {
                break
            }
        }
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
            ProcessCameraProvider.getInstance(this)
        // The provider arrives asynchronously and this listener runs on the main thread; until it
        // has run, camera and imageCapture stay null. A provider that fails, or a bind that throws
        // (no back camera), leaves the camera unbound and is reported to the user.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                // The preview draws into stuffView through its surface provider; ImageCapture
                // shares the same back-camera binding.
                val preview = Preview.Builder().build()
                val cameraSelector: CameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                preview.setSurfaceProvider(binding!!.stuffView.surfaceProvider)
                imageCapture = ImageCapture.Builder().build()
                // Tying the use cases to this activity's lifecycle makes CameraX stop the camera
                // when the activity stops and unbind it on destroy, so nothing here releases it.
                // When no camera matches the selector, this call throws and the catch below shows
                // the toast.
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture!!)
            } catch (e: Exception) {
                Toast.makeText(this, R.string.theme_camera_unavailable, Toast.LENGTH_LONG).show()
            }
        }, ContextCompat.getMainExecutor(this))
        binding!!.capture.setOnClickListener(this)
        binding!!.flash.setOnClickListener(this)
        binding!!.editSelect.setOnClickListener(OptionClickListener(3,this))
    }
    override fun onStart() {
        super.onStart()
    }
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.capture -> {
                takePhoto()
            }
            R.id.flash -> {
                // Each tap flips the flag and the toggle's checked state together, and both
                // branches call toggleTorch, which flips the torch independently.
                if (!flashChecked) {
                    flashChecked = true
                    binding!!.flash.isChecked = true
                    toggleTorch()
                } else {
                    binding!!.flash.isChecked = false
                    flashChecked = false
                    toggleTorch()
                }
            }
        }
    }
    fun toggleTorch() {
        // Does nothing while camera is still null, before the provider listener has bound it.
        camera?.let { camera ->
            val cameraControl = camera.cameraControl
            val cameraInfo = camera.cameraInfo
            val hasTorch = cameraInfo.hasFlashUnit()
            if (hasTorch) {
                // The torch is switched to the opposite of this flag rather than read back from
                // the camera, so the flag is the only record of torch state.
                torchEnabled = !torchEnabled
                cameraControl.enableTorch(torchEnabled)
            }
        }
    }
    private fun takePhoto() {
        // Names the file after the current time, down to the second, in the app's external files
        // directory. Two captures within the same second get the same name.
        val photoFile = File(
            getExternalFilesDir(null),
            SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.getDefault()
            ).format(Date()) + ".png"
        )
        val output = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // A tap before the provider listener has run finds imageCapture null and takes no picture.
        imageCapture?.takePicture(
            output, ContextCompat.getMainExecutor(this),
            ImageSaveCallback(photoFile, this)
        )
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 105 are handled here, and other codes are ignored. Only
        // the first grant result is checked.
        if (requestCode == 105) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Finishing removes the camera screen, so back navigation from the gallery does
                // not return here.
                startActivity(Intent(this@CameraActivity, GalleryActivity::class.java))
                finish()
            } else {
                // When permission is refused, the snackbar is anchored to editSelect, and its
                // settings action is handled by SwitchClickListener.
                Snackbar.make(
                    binding!!.editSelect, resources.getString(R.string.permission_denied),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(resources.getString(R.string.action_settings), SwitchClickListener(3, this)).show()
            }
        }
    }
    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
