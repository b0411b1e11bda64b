package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.camera.core.ImageCapture
import app.camera.callbacks.ImageSaveCallback
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PhotoBackgroundTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The device's image store: one row per path in [paths]. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            var paths = listOf<String>()
        }
    }

    @Before
    fun setUp() {
        AppPrefs.instance = null
        AppPrefs.prefs = null
        AppPrefs.InstanceHolder.getOrCreate(app)
        // Offline: the ads stand-in answers "no ad" at once.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue("timed out", condition())
    }

    /** An 800x600 PNG: red left half, blue right half. */
    private fun photo(): File {
        val image = BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until 800) for (y in 0 until 600) image.setRGB(x, y, if (x < 400) Color.RED else Color.BLUE)
        return File(app.cacheDir, "photo.png").also { ImageIO.write(image, "png", it) }
    }

    @Test
    fun galleryListsTheDeviceImagesAndOpensTheTappedOne() {
        FakeMediaStore.paths = listOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        waitFor { gallery.binding!!.imageList.adapter != null }
        val list = gallery.binding!!.imageList
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, gallery.binding!!.title.visibility)

        val holder = list.adapter!!.onCreateViewHolder(list, 0)
        list.adapter!!.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        idle()
        val next = shadowOf(gallery).nextStartedActivity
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
        assertEquals(View.VISIBLE, gallery.binding!!.title.visibility)
    }

    @Test
    fun cropsMakesTransparentSavesAndApplies() {
        val source = photo()
        val copper = Robolectric.buildActivity(ImageCopper::class.java,
            Intent(app, ImageCopper::class.java).putExtra("imagePath", source.absolutePath).putExtra("position", 0)).setup().get()
        val binding = copper.binding
        waitFor { binding.cropView.bitmap != null }

        // Crop the blue half; the result is scaled to fit 400x305.
        binding.cropView.cropRect = Rect(400, 0, 800, 600)
        binding.bottomBar.performClick()
        idle()
        val cropped = copper.croppedBitmap!!
        assertEquals(203, cropped.width)
        assertEquals(305, cropped.height)
        assertEquals(View.VISIBLE, binding.contentArea.visibility)

        binding.slider.progress = 128
        assertEquals("50 %", binding.ratioLabel.text.toString())
        assertEquals(128, copper.alpha)

        binding.footer.performClick()
        waitFor { copper.bottomSheet?.isShowing == true }
        val saved = copper.croppedFile!!
        assertEquals(File(copper.filesDir, "keyboardImage"), saved.parentFile)
        assertTrue(saved.name.endsWith(".png"))
        // Robolectric's legacy graphics write the format in place of the image data.
        assertTrue(saved.readText().contains("PNG"))

        val refreshes = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshes.add(intent) }
        }, IntentFilter("refresh"))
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

    @Test
    fun cameraCaptureGoesToTheCropper() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        assertNotNull(camera.binding!!.stuffView)
        // Stand-in for the camera device: the capture is written, then CameraX reports it saved.
        val shot = photo()
        ImageSaveCallback(shot, camera)
            .onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(shot)))
        val next = shadowOf(camera).nextStartedActivity
        assertEquals(ImageCopper::class.java.name, next.component!!.className)
        assertEquals(shot.absolutePath, next.getStringExtra("imagePath"))
        assertTrue(camera.isFinishing)
    }
}
