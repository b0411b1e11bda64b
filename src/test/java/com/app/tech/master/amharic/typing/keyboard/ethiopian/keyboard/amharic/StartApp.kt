/*
 * Starts the app the way the platform does, reading the manifest rather than naming classes. The
 * providers listed there are created first. The launcher activity comes from the launch intent.
 * After two seconds of main-looper time, the window's root view is measured, laid out and drawn at
 * a fixed 1080×1920 into a bitmap. The native graphics mode makes that drawing produce real
 * pixels, which are written out as a PNG.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would (the manifest's Application and content providers, then its launcher activity) and
 * writes a PNG of the first screen to target/first-screen.png. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The host's part: the manifest's content providers start before the launcher (androidx
        // startup's provider attaches the process lifecycle that the app-open ad observes).
        for (provider in context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            // Passing the ProviderInfo to create gives each provider its manifest declaration, as
            // the host would when it starts the provider.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java)).create(provider)
        }
        // The launch intent resolves the launcher activity, so the class name comes from the
        // manifest rather than from the test.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java),
            Intent(launch)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = activity.window.decorView
        // Robolectric gives the window no real screen size, so both dimensions are forced with
        // EXACTLY before layout and draw.
        root.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The start.png system property can override the output path; otherwise the path under
        // target is used.
        val out = File(System.getProperty("start.png", "target/first-screen.png"))
        out.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("First screen of ${activity.javaClass.simpleName} written to ${out.absolutePath}")
    }
}
