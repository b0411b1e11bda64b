/*
 * An activity that crops a picture, fades it with an alpha value, saves it as a PNG in app storage
 * and previews the result in a bottom sheet. onCreate reads the "imagePath" extra. With position 1
 * it decodes that file straight into croppedBitmap; otherwise it loads the file into the crop view
 * so the user can crop it first. The bottomBar click crops into croppedBitmap and switches panels.
 * The footer click paints croppedBitmap with alpha onto a new bitmap on the IO dispatcher, writes
 * it under filesDir/keyboardImage and then posts openBottomSheet to the main thread. The
 * valueLabel click goes back to GalleryActivity, asking for the media read permission first
 * (request code 105).
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat

import ads.BannerAdManager
import ads.InterstitialAdManager

import app.clicks.ActionClickListener

import app.binding.CropEditorBinding

import app.camera.callbacks.ClickHandler
import app.camera.callbacks.SeekBarHandler

import app.prefs.AppPrefs

import ui.theme.ThemeDrawables

import app.support.AnalyticsLogger.isOnline
import app.support.AnalyticsLogger.logEvent

import com.dalrodex.cropper.CropImageView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerR
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DispatchClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerQ
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageCopper : BaseClass(), View.OnClickListener {
    var appPrefs: AppPrefs? = null
    lateinit var binding: CropEditorBinding
    /**
     * Applied as Paint.alpha on a 0 to 255 scale, so the default 150 draws the image at about 59%
     * opacity (150 / 255).
     */
    var alpha = 150
    /**
     * Rebuilt on every save and recycled right after it is compressed, so it holds no usable
     * pixels between saves.
     */
    var resultBitmap: Bitmap? = null
    /**
     * Stays null until the first successful Done; each save points it at a new timestamped PNG,
     * which the preview sheet loads.
     */
    var croppedFile: File? = null
    /**
     * Source for the save step, filled either by decoding the file directly (position 1) or from
     * the crop view. It stays null when decoding yields nothing.
     */
    var croppedBitmap: Bitmap? = null
    var counter = 0
    var cropEnabled = true
    var bottomSheet: BottomSheetDialog? = null
    var imageFile: File? = null
    var imagePath: String? = null

    // Read by the slider, the preview sheet and its click listeners
    var alphaProgress: Int
        get() = alpha
        set(value) { alpha = value }
    var ready = true
    var borderState = 0
    var loadingDialog: Dialog? = null
    /**
     * These read-only aliases return the same appPrefs, croppedFile or bottomSheet objects, so
     * writes to the backing fields show through all of them.
     */
    val prefs: AppPrefs? get() = appPrefs
    val preferences: AppPrefs? get() = appPrefs
    val themeStore: AppPrefs? get() = appPrefs
    val newKeyboardPath: File? get() = croppedFile
    val cropFile: File? get() = croppedFile
    val dialog: BottomSheetDialog? get() = bottomSheet
    /**
     * Built anew on each read and null while imageFile is unset.
     */
    val imageUri: Uri? get() = imageFile?.let { Uri.fromFile(it) }


    @SuppressLint("Recycle")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CropEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets up the shared AppPrefs instance and its package-named preferences on first use,
        // before appPrefs is read below.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = getSharedPreferences(this.packageName, MODE_PRIVATE)
        }
        appPrefs = AppPrefs.instance
        loadLocale()
        // The banner appears only when the device is online and "croper_screen_banner_ad" is true
        // (true if never set); in every other case the header is hidden.
        if (isOnline(this) && appPrefs?.getBooleanPref(
                "croper_screen_banner_ad", true
            )!!
        ) {
            BannerAdManager(this).loadBanner(binding.header, true)
            binding.header.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        } else binding.header.visibility = View.GONE

        binding.footer.setOnClickListener(this)
        binding.valueLabel.setOnClickListener(this)
        binding.bottomBar.setOnClickListener(this)
        binding.slider.setOnSeekBarChangeListener(SeekBarHandler(this))


        // A missing "position" reads as 0 and takes the crop path. A missing "imagePath" makes the
        // !! below throw.
        val position = intent.getIntExtra("position", 0)
        imagePath = intent.getStringExtra("imagePath")
        if (position == 1) {
            binding.topPanel.visibility = View.GONE
            binding.contentArea.visibility = View.VISIBLE
            imageFile = File(imagePath!!)
            Glide.with(this).load(imagePath).into(binding.rotateButton)
            // A file that cannot be decoded leaves croppedBitmap null, and the Done step then
            // returns without saving.
            try {
                croppedBitmap = BitmapFactory.decodeFile(imagePath)
            } catch (e: Exception) {
            }
        } else {
            imageFile = File(imagePath!!)
            val fileUri = Uri.fromFile(imageFile)
            binding.cropView.setImageUriAsync(fileUri)
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.footer -> {
                logEvent(this, "copper_screen_done_btn")
                CoroutineScope(Dispatchers.Main).launch {
                    // Draw the cropped bitmap with the chosen alpha and
                    // save it in a background thread
                    launch(Dispatchers.IO) {
                        // With no image (a file that did not decode) there is nothing to save.
                        if (croppedBitmap == null) return@launch
                        // Same size as the source; ARGB_8888 keeps an alpha channel, so the
                        // translucency survives into the PNG.
                        resultBitmap = Bitmap.createBitmap(
                            croppedBitmap!!.width,
                            croppedBitmap!!.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(resultBitmap!!)
                        val paint = Paint()
                        paint.alpha = alpha

                        canvas.drawBitmap(croppedBitmap!!, 0f, 0f, paint)
                        // The name has one-second resolution. Two saves in the same second get the
                        // same name, and the second one overwrites the first, because
                        // FileOutputStream truncates the existing file.
                        @SuppressLint("SimpleDateFormat") val timeStamp: String =
                            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                                Date()
                            )


                        val imageFileName = "$timeStamp.png"
                        // The folder sits in app-private internal storage and is created on the
                        // first save.
                        val folderPath = "${this@ImageCopper.filesDir.absolutePath}${File.separator}${"keyboardImage"}"

                        if (!File(folderPath).exists())
                            File(folderPath).mkdirs()



                        val file: String = folderPath + File.separator + imageFileName
                        croppedFile = if (TextUtils.isEmpty(file)) null else File(file)

                        if (!croppedFile!!.exists()) {
                            croppedFile?.createNewFile()
                        }
                        try {
                            val fileOutputStream = FileOutputStream(croppedFile)
                            // PNG is lossless, so the quality value 100 has no effect. Recycling
                            // happens after compress has finished reading the pixels.
                            resultBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            resultBitmap?.recycle()
                            fileOutputStream.flush()
                            fileOutputStream.close()
                        } catch (ioException: IOException) {
                            ioException.printStackTrace()
                            // A file that could not be written is not previewed or applied.
                            return@launch
                        }

                        // Show the keyboard preview sheet on the main thread
                        Handler(Looper.getMainLooper()).post {
                            openBottomSheet(this@ImageCopper)
                        }
                    }
                }
            }

            R.id.valueLabel -> {
                // Android 13 and later check READ_MEDIA_IMAGES, older versions
                // READ_EXTERNAL_STORAGE. Both requests use code 105, which
                // onRequestPermissionsResult handles.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (checkStoragePermission13(this@ImageCopper)) {
                        val iii = Intent(this@ImageCopper, GalleryActivity::class.java)
                        startActivity(iii)
                        // finish removes this screen, so Back from the gallery does not return to
                        // a half-edited crop.
                        finish()
                    } else {
                        ActivityCompat.requestPermissions(
                            this@ImageCopper, arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES
                            ), 105
                        )
                    }
                } else if (checkStoragePermission(this@ImageCopper)) {
                    val iii = Intent(this@ImageCopper, GalleryActivity::class.java)
                    startActivity(iii)
                    finish()
                } else {
                    ActivityCompat.requestPermissions(
                        this@ImageCopper,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        105
                    )
                }

            }

            R.id.bottomBar -> {
                logEvent(this, "cropper_screen_next_btn")
                val alphaAnimation = AlphaAnimation(1f, 0.6f)
                // The button is disabled for 1000 ms to stop a double tap from cropping twice or
                // stacking ads.
                v.isEnabled = false
                v.postDelayed({ v.isEnabled = true }, 1000)
                // Ads are shown unless "corpperInterstialAdsShow" is false. With ads, the crop and
                // the panel switch run only inside the showAd callback.
                if (appPrefs?.getBooleanPref("corpperInterstialAdsShow", true)!!) {
                    InterstitialAdManager.getInstance()
                        .showAd(this@ImageCopper) {
                            // The crop is requested with a 400 by 305 bound and RESIZE_INSIDE; the
                            // !! throws if the view returns no bitmap.
                            croppedBitmap =
                                binding.cropView.getCroppedImage(400, 305, CropImageView.RequestSizeOptions.RESIZE_INSIDE)!!
                            binding.topPanel.visibility = View.GONE
                            binding.contentArea.visibility = View.VISIBLE
                            binding.rotateButton.setImageBitmap(croppedBitmap)
                            // The preview is always shown at 0.5 alpha, whatever value the slider
                            // holds.
                            binding.rotateButton.alpha = 0.5F
                        }
                } else {
                    // Same steps as the ad callback above, run at once when ads are off.
                    croppedBitmap =
                        binding.cropView.getCroppedImage(400, 305, CropImageView.RequestSizeOptions.RESIZE_INSIDE)!!
                    binding.topPanel.visibility = View.GONE
                    binding.contentArea.visibility = View.VISIBLE
                    binding.rotateButton.setImageBitmap(croppedBitmap)
                    binding.rotateButton.alpha = 0.5F
                }
            }

            else -> {}
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with other request codes are ignored. An empty grantResults, as when the request
        // is interrupted, counts as a denial and shows the snackbar.
        if (requestCode == 105) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val iii = Intent(this@ImageCopper, GalleryActivity::class.java)
                startActivity(iii)
                finish()
            } else {
                val snackbar = Snackbar.make(
                    binding.valueLabel, resources.getString(R.string.storage_permission_denied_snacker),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(resources.getString(R.string.snacker_settings), DispatchClickListener(3, this@ImageCopper))
                snackbar.show()

            }
        }
    }

    override fun onStart() {
        super.onStart()
    }



    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Must run on the main thread, after croppedFile has been written. The sheet is stored in
         * context.bottomSheet before its views are looked up, so the lookups, the dialog alias and
         * the click listeners all reach the same instance.
         */
        fun openBottomSheet(context: ImageCopper) {
            val sheet = BottomSheetDialog(context)
            context.bottomSheet = sheet
            sheet.setContentView(R.layout.sheet_copper_keybordpreview)
            val notificationHeading: TextView? = context.bottomSheet?.findViewById(R.id.notificationHeading)
            val yourImageView: AppCompatImageView? = context.bottomSheet?.findViewById(R.id.yourImageView)
            val configureImageView: AppCompatImageView? = context.bottomSheet?.findViewById(R.id.configure)
            val switchCompat: AppCompatImageView? = context.bottomSheet?.findViewById(R.id.switchCompat)
            val previewImage: AppCompatImageView? = context.bottomSheet?.findViewById(R.id.rotateButton)
            val materialSwitch: RadioButton? = context.bottomSheet?.findViewById(R.id.materialSwitch)
            // Turns the key border on each time the sheet opens.
            context.appPrefs!!.setKeyBorder(true)
            ThemeDrawables.createThemePresets()
            // The !! requires the sheet layout to contain a view with the rotateButton id; the
            // image is loaded from the file just saved, not from the in-memory bitmap.
            Glide.with(context).load(context.croppedFile).into(previewImage!!)
            // The radio button and the configure image go together to ClickHandler; the listeners
            // below each take the activity so they can read its shared state.
            materialSwitch?.setOnClickListener(
                ClickHandler(context, materialSwitch, configureImageView)
            )
            notificationHeading?.setOnClickListener(ActionClickListener(3, context))
            yourImageView?.setOnClickListener(ClickListenerQ(5, context))
            switchCompat?.setOnClickListener(ClickListenerR(context, 5))
            context.bottomSheet?.show()
        }
    }
}
