/*
 * Serves two callback roles, with the role chosen by kind and by which constructor ran. As a
 * future resolver it starts camera setup. Kind 0 runs initialization on the host's executor; kind
 * 1 hands the completer out through an AtomicReference. Any other kind, including the 2 set by the
 * secondary constructor, chains an init step onto the provider's pending future under its lock. As
 * an ad close listener it treats payload as a button and owner as the Splash screen, records a
 * stage in AppPrefs, and routes by whether this app's keyboard is enabled and set as default.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager

import androidx.concurrent.futures.CallbackToFutureAdapter

import app.prefs.AppPrefs

import ads.InterstitialAdManager

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import provider.CameraInitCallback
import provider.CameraInitFunction
import provider.CameraProviderState

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.Splash

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * The types of payload and owner depend on kind and on which callback runs. A mismatched pairing
 * fails with ClassCastException at the cast.
 */
class SplashNavigator(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>, InterstitialAdManager.OnAdCloseListener {
    /**
     * Fixes kind to 2, which selects the provider-initialization branch.
     */
    constructor(owner: CameraProviderState, payload: CameraHost) : this(payload, 2, owner)

    /**
     * The returned string serves as the resolver's debug label. The completer is either handed to
     * background work or stored for later completion.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val payload: CameraHost = payload as CameraHost
                val context: Context? = owner as Context?
                val executor: Executor = payload.cameraExecutor
                val initStartTime: Long = SystemClock.elapsedRealtime()
                // The start time is read before queuing and passed, together with the completer,
                // to CameraInitTask, which runs on the host's executor.
                executor.execute(CameraInitTask(payload, context, executor, completer, initStartTime))
                return "CameraX initInternal"
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val atomicReference: AtomicReference<Any?> = payload as AtomicReference<Any?>
                val debugString = owner as String?
                val counter = SurfaceOutputRequest.counter
                // The completer is only published here; whoever reads the reference later has to
                // complete it.
                atomicReference.set(completer)
                return "$debugString-Surface"
            }
            else -> {
                val provider: CameraProviderState = owner as CameraProviderState
                val host: CameraHost? = payload as CameraHost?
                synchronized(provider.lock) {
                    val chain = FutureChain.from(provider.pendingFuture)
                    val listener = CameraInitFunction(host)
                    val executor = CameraXExecutors.directExecutor()
                    // With direct executors, the transform and the callback run on whichever
                    // thread completes the previous future. The callback receives the completer so
                    // it can finish this resolver's future.
                    val transformed = Futures.transformAsync(chain, listener, executor)
                    val callback = CameraInitCallback(host, completer)
                    Futures.addCallback(
                        transformed, callback,
                        CameraXExecutors.directExecutor()
                    )
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
        }
    }

    override fun onAdFinished(userWatchedAd: Boolean) {
        val btn = payload as View
        val splash = owner as Splash

        AlphaAnimation(1.0f, 0.6f)


            // Disabling the button blocks repeat taps until the runnable posted below turns it
            // back on.
            btn.isEnabled = false

// Re-enable button after 3 seconds

        btn.postDelayed({ btn.isEnabled = true }, 3000)
        // A watched ad sets stage 0 before any routing happens.
        if (userWatchedAd) {
            splash.myPrefHelper!!
            AppPrefs.setStage(0)
        }
        val imm =
            splash.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The enabled-IME test checks whether the list's string form contains this package name,
        // which is a substring test rather than an exact match.
        if (imm.enabledInputMethodList.toString()
                .contains(splash.packageName)) {
            val defaultImeStr: String? =
                Settings.Secure.getString(
                    splash.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
                )
            // No default input method set gives null, which routes to onboarding below.
            val defaultIme: ComponentName? = ComponentName.unflattenFromString(
                defaultImeStr ?: "")

            // Only an exact match of the default IME with this app's keyboard service sets stage 0
            // and goes to the language or main screen. Anything else sets stage 5 and goes to
            // onboarding.
            if (defaultIme == ComponentName(
                    splash,
                    "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic" +
                            ".keyboardCode.service.TechAmharicKeyboardService")) {
                splash.myPrefHelper!!
                AppPrefs.setStage(0)
                // isFirstTime chooses LanguageScreen over MainActivity. Both are started without
                // animation, and the splash is finished so it leaves the back stack.
                if (splash.isFirstTime()) {
                    val intent = Intent(splash, LanguageScreen::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    splash.startActivity(intent)
                    splash.finish()
                } else {
                    val intent = Intent(splash, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    splash.startActivity(intent)
                    splash.finish()
                }
            } else {
                splash.myPrefHelper!!
                AppPrefs.setStage(5)
                val intent =
                    Intent(
                        splash,
                        OnboardingScreen::class.java
                    )
                // Unlike the keyboard-ready path, onboarding is started without
                // FLAG_ACTIVITY_NO_ANIMATION and with a screenPosition extra.
                intent.putExtra("screenPosition", "splash")
                splash.startActivity(intent)
                splash.finish()
            }
        } else {
            // A keyboard that is not enabled at all gets the same stage 5 and onboarding route as
            // one that is enabled but not the default.
            splash.myPrefHelper!!
            AppPrefs.setStage(5)
            val intent = Intent(splash, OnboardingScreen::class.java)
            intent.putExtra("screenPosition", "splash")
            splash.startActivity(intent)
            splash.finish()
        }
    }
}
