/*
 * Exercises the photo background flow in three parts. The gallery lists device images. The cropper
 * crops the picture, sets its transparency, saves it and applies it. The camera screen captures a
 * picture and passes it to the cropper. FakeMediaStore answers the gallery's image query from a
 * shared static list and is registered under the media authority before each gallery launch.
 * Loading and saving run off the main thread, so tests poll with waitFor and then idle the main
 * looper to run the callbacks that work posts back.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra

import ads.AdTestSupport.waitFor
import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PhotoBackgroundTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The device's image store: one row per path in [paths]. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        // Every query, whatever its uri, projection, selection or order, gets a cursor with the
        // single DATA column and one row per entry of paths; an empty list gives a cursor with no
        // rows.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Static, so it outlives any one provider instance; each test assigns it before
             * registering the provider.
             */
            var paths = listOf<String>()
        }
    }

    @Before
    fun setUp() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        // The AppPrefs fields are cleared and then rebuilt for this application, so no stored
        // value carries over between tests.
        AppPrefs.InstanceHolder.getOrCreate(app)
        // Offline: the ads stand-in answers "no ad" at once.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** An 800x600 PNG: red left half, blue right half. */
    private fun photo(): File {
        val image = BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until 800) for (y in 0 until 600) image.setRGB(x, y, if (x < 400) Color.RED else Color.BLUE)
        // Always the same cache file, overwritten on each call.
        return File(app.cacheDir, "photo.png").also { ImageIO.write(image, "png", it) }
    }

    @Test
    fun galleryListsTheDeviceImagesAndOpensTheTappedOne() {
        FakeMediaStore.paths = listOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")
        // Registered under media, the authority MediaStore uris use, so the gallery's query
        // reaches this provider.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        // The list is filled asynchronously, and its adapter appears only once loading finishes.
        waitFor { gallery.binding!!.imageList.adapter != null }
        val list = gallery.binding!!.imageList
        assertEquals(2, list.adapter!!.itemCount)
        // The empty-state title stays hidden while there are images.
        assertEquals(View.GONE, gallery.binding!!.title.visibility)

        // Binding row 1 by hand gives a holder for the second path without laying the list out.
        val holder = list.adapter!!.onCreateViewHolder(list, 0)
        list.adapter!!.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        idle()
        val next = shadowOf(gallery).nextStartedActivity
        // The tap starts the cropper with the tapped path and closes the gallery.
        assertEquals(ImageCopper::class.java.name, next.component!!.className)
        assertEquals("/sdcard/DCIM/b.jpg", next.getStringExtra("imagePath"))
        assertEquals(0, next.getIntExtra("position", -1))
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun galleryWithNoImagesSaysSo() {
        FakeMediaStore.paths = listOf()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        waitFor { gallery.binding!!.imageList.adapter != null }
        // With no rows the title is shown instead.
        assertEquals(View.VISIBLE, gallery.binding!!.title.visibility)
    }

    @Test
    fun cropsMakesTransparentSavesAndApplies() {
        val source = photo()
        val copper = Robolectric.buildActivity(ImageCopper::class.java,
            Intent(app, ImageCopper::class.java).putExtra("imagePath", source.absolutePath).putExtra("position", 0)).setup().get()
        val binding = copper.binding
        // The cropper decodes the file in the background, and cropView.bitmap is set once decoding
        // ends.
        waitFor { binding.cropView.bitmap != null }

        // A drag over the blue half (the view shows the image at its own size) crops it; the result
        // is scaled to fit 400x305.
        binding.cropView.layout(0, 0, 800, 600)
        // Down at (400, 0) and up at (800, 600) span the right half. Because the view is laid out
        // at 800x600 like the image, touch points equal image pixels, which gives the rect checked
        // below.
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 400f, 0f), Triple(MotionEvent.ACTION_MOVE, 600f, 300f),
                Triple(MotionEvent.ACTION_UP, 800f, 600f))) {
            binding.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        assertEquals(Rect(400, 0, 800, 600), binding.cropView.cropRect)
        // bottomBar performs the crop. The 400x600 region is scaled to fit 400x305 keeping its
        // shape: height is the limit, and 305 × 400 / 600 ≈ 203.3 gives 203x305.
        binding.bottomBar.performClick()
        idle()
        val cropped = copper.croppedBitmap!!
        assertEquals(203, cropped.width)
        assertEquals(305, cropped.height)
        assertEquals(View.VISIBLE, binding.contentArea.visibility)

        // The slider value becomes alpha unchanged, and the label shows it as a percentage.
        binding.slider.progress = 128
        assertEquals("50 %", binding.ratioLabel.text.toString())
        assertEquals(128, copper.alpha)

        binding.footer.performClick()
        // footer saves the crop in the background and then shows the preview sheet.
        waitFor { copper.bottomSheet?.isShowing == true }
        val saved = copper.croppedFile!!
        // Saved in the keyboardImage folder of the app's files dir, under a png name.
        assertEquals(File(copper.filesDir, "keyboardImage"), saved.parentFile)
        assertTrue(saved.name.endsWith(".png"))
        // Robolectric's legacy graphics write the format in place of the image data.
        assertTrue(saved.readText().contains("PNG"))

        val refreshes = mutableListOf<Intent>()
        // Registered before applying, so the refresh broadcast the cropper sends is caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshes.add(intent) }
        }, IntentFilter("refresh"))
        // notificationHeading in the sheet applies the image. It stores the path, theme category
        // and theme id, sends one refresh broadcast, starts the success screen and closes the
        // cropper.
        copper.bottomSheet!!.findViewById<View>(R.id.notificationHeading)!!.performClick()
        idle()
        assertEquals(saved.absolutePath, AppPrefs.prefs!!.getString("keyboardImagePAth", ""))
        assertEquals(4, AppPrefs.prefs!!.getInt("themeCategory", 1))
        assertEquals(50, AppPrefs.selectedThemeId)
        assertEquals(1, refreshes.size)
        val next = shadowOf(copper).nextStartedActivity
        assertEquals(SusscefullActivity::class.java.name, next.component!!.className)
        assertTrue(copper.isFinishing)
    }

    /**
     * Opens the cropper on a fresh photo, crops with the default rect, saves and waits for the
     * preview sheet.
     */
    private fun cropped(): ImageCopper {
        val copper = Robolectric.buildActivity(ImageCopper::class.java,
            Intent(app, ImageCopper::class.java).putExtra("imagePath", photo().absolutePath).putExtra("position", 0)).setup().get()
        waitFor { copper.binding.cropView.bitmap != null }
        copper.binding.bottomBar.performClick()
        copper.binding.footer.performClick()
        waitFor { copper.bottomSheet?.isShowing == true }
        return copper
    }

    @Test
    fun previewSheetDeletesTheImageOrGoesBackToEditing() {
        val editing = cropped()
        val firstCrop = editing.croppedFile!!
        // switchCompat discards the saved crop and returns to editing: the crop panel shows again
        // and the result area hides.
        editing.bottomSheet!!.findViewById<View>(R.id.switchCompat)!!.performClick()
        assertTrue(!firstCrop.exists())
        assertEquals(View.VISIBLE, editing.binding.topPanel.visibility)
        assertEquals(View.GONE, editing.binding.contentArea.visibility)

        val deleting = cropped()
        // A category of 4 is stored first, so the reset to 1 on delete can be seen.
        AppPrefs.prefs!!.edit().putInt("themeCategory", 4).commit()
        // yourImageView deletes both the crop and imageFile, resets the category and closes the
        // cropper.
        deleting.bottomSheet!!.findViewById<View>(R.id.yourImageView)!!.performClick()
        assertTrue(!deleting.croppedFile!!.exists() && !deleting.imageFile!!.exists())
        assertEquals(1, AppPrefs.prefs!!.getInt("themeCategory", 0))
        assertTrue(deleting.isFinishing)
    }

    @Test
    fun choosingAnotherImageAsksForStorageAccess() {
        // No position extra here; choosing another image needs only the path.
        val copper = Robolectric.buildActivity(ImageCopper::class.java,
            Intent(app, ImageCopper::class.java).putExtra("imagePath", photo().absolutePath)).setup().get()
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // With the permission denied, valueLabel asks for READ_MEDIA_IMAGES.
        copper.binding.valueLabel.performClick()
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(copper).lastRequestedPermission.requestedPermissions[0])
        // Removes the prompt from the queue, so later checks see only what the result starts.
        shadowOf(copper).nextStartedActivity // the system's permission prompt

        // The result comes back with request code 105, which the cropper handles. A denial starts
        // nothing and keeps the cropper open.
        copper.onRequestPermissionsResult(105, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(null, shadowOf(copper).nextStartedActivity)
        assertTrue(!copper.isFinishing)

        // A grant starts the gallery and closes the cropper.
        copper.onRequestPermissionsResult(105, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(GalleryActivity::class.java.name, shadowOf(copper).nextStartedActivity.component!!.className)
        assertTrue(copper.isFinishing)
    }

    @Test
    @Config(instrumentedPackages = ["androidx.camera.core", "androidx.camera.lifecycle"],
        shadows = [StandInCamera.Provider::class, StandInCamera.BoundProvider::class, StandInCamera.Capture::class])
    /**
     * instrumentedPackages lets Robolectric apply the StandInCamera shadows to the CameraX
     * classes.
     */
    fun cameraPreviewsTogglesTheTorchAndCapturesToTheCropper() {
        // Only created, not started, so the camera provider has not been used yet.
        val controller = Robolectric.buildActivity(CameraActivity::class.java).create()
        // A tap before the camera provider has answered takes no picture.
        controller.get().binding!!.capture.performClick()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        // Starting and resuming binds the camera; the provider's future is already complete, so
        // one idle is enough.
        val camera = controller.start().resume().visible().get()
        idle()
        assertNotNull(camera.camera)

        camera.binding!!.flash.performClick()
        assertTrue(camera.binding!!.flash.isChecked)
        // Each toggle sends enableTorch with the new state, and the states are recorded in order.
        assertEquals(listOf(true), StandInCamera.torch)
        camera.binding!!.flash.performClick()
        assertEquals(listOf(true, false), StandInCamera.torch)

        // Capture writes the picture to a file in the external files dir and passes its path to
        // the cropper.
        camera.binding!!.capture.performClick()
        idle()
        val next = shadowOf(camera).nextStartedActivity
        assertEquals(ImageCopper::class.java.name, next.component!!.className)
        val shot = File(next.getStringExtra("imagePath")!!)
        assertEquals(camera.getExternalFilesDir(null), shot.parentFile)
        // The name is eight digits, an underscore and six digits before .png, and the file is not
        // empty.
        assertTrue(shot.name.matches(Regex("""\d{8}_\d{6}\.png""")) && shot.length() > 0)
        assertTrue(camera.isFinishing)
    }

    @Test
    @Config(instrumentedPackages = ["androidx.camera.core", "androidx.camera.lifecycle"])
    fun aDeviceWithNoBackCameraIsToldSo() {
        // Here CameraX runs without shadows; the activity answers with the unavailable toast and
        // leaves camera null.
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // The toast comes after asynchronous provider work, so the test polls for it.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(camera.getString(R.string.theme_camera_unavailable), ShadowToast.getTextOfLatestToast())
        assertNull(camera.camera)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savingAnImageThatDoesNotDecodeOpensNothing() {
        // Native graphics decode files for real, so the text file below does not become a bitmap.
        val errors = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions on background threads would not fail the test on their own, so they are
        // collected here and asserted empty.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        try {
            val broken = File(app.cacheDir, "broken.png").apply { writeText("not an image") }
            val copper = Robolectric.buildActivity(ImageCopper::class.java,
                Intent(app, ImageCopper::class.java).putExtra("imagePath", broken.absolutePath).putExtra("position", 1)).setup().get()
            copper.binding.footer.performClick()
            idle()
            // Real time for the background save to end, then another idle to run whatever it
            // posted back.
            Thread.sleep(500)
            idle()
            assertEquals(listOf<Throwable>(), errors.toList())
            // No bottom sheet means the save stopped without showing the preview.
            assertNull(copper.bottomSheet)
        } finally {
            // Restored even when an assert fails, so later tests keep the normal handler.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
