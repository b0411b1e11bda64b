/*
 * Implements several callback interfaces in one class, and each method chooses what to do from
 * kind and casts target to the matching type. attachCompleter passes a future's completer to torch
 * or request code and returns a tag, and apply either moves a capture session to started or logs a
 * session event. a(proxy) takes the latest image from a queue and passes it on or reports failure.
 * onAdFinished applies a keyboard theme or opens settings after an interstitial closes, and b
 * turns IME content into a receive-content payload for the target view. Each method reads kind on
 * its own, so one kind value can mean different things in different methods.
 */
package app.callbacks

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import app.background.ApplyBackgroundBottomsheetFragment
import app.prefs.AppPrefs
import app.support.AppCache
import app.home.HomeFragment
import app.home.KeysFragment
import ads.InterstitialAdManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.BannerAdManager

import app.callbacks.M0_2
import app.callbacks.T0_2
import app.callbacks.V0_2
import app.callbacks.d0_2
import app.callbacks.g1_2

import java.util.ArrayList

/**
 * Callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class DispatchingCallback(val kind: Int, val target: Any) : CallbackToFutureAdapter.Resolver<Any?>, q.a_2, w0.f_2,
    InterstitialAdManager.OnAdCloseListener, m3.a_2.a_3, b3.g_2, E.N_2.a_2 {
    /**
     * Kind 0 passes the completer and true to c.a.j.a and is tagged TorchOn. Any other kind stores
     * the completer in D.B_2.f, so that object can complete the future later, and is tagged
     * RequestCompleteFuture. The returned string is the tag the adapter uses to describe the
     * future.
     */
    override fun attachCompleter(f: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 ->
                { var c = target as P_2.f_2; c.a.j.a(f, true); "TorchOn" }
            else ->
                { var c = target as D.B_2; c.f = f; "RequestCompleteFuture" }
        }
    }

    override fun f(t0: T0_2) {
        return V0_2.w(target as V0_2, t0)
    }

    /**
     * Kind 6 handles ApplyBackgroundBottomsheetFragment, 7 handles KeysFragment and any other kind
     * handles HomeFragment. For 6 and 7 nothing happens while c.prefs is null, and
     * without a network only NoInternet opens and no preference is written.
     */
    override fun onAdFinished(finished: Boolean) {

        when (kind) {
            6 -> {
                var c = target as ApplyBackgroundBottomsheetFragment
                if (c.prefs != null) {
                    if (BannerAdManager.isNetworkAvailable(c.requireActivity())) {
                        // The current theme category is copied into the select-key type before it
                        // is overwritten below, so the earlier category is kept there.
                        AppPrefs.setSelectKeyType(AppPrefs.getThemeCategory())
                        // Setting customKeyboardBg to null and then writing setCustomKeyKb(false)
                        // undoes the custom key background that kind 7 installs from KeysFragment.
                        TechAmharicKeyboardService.customKeyboardBg = null
                        if (c.prefs != null) AppPrefs.setCustomKeyKb(false)
                        if (c.prefs != null) AppPrefs.setCustomKeyboard(true)
                        if (AppCache.keyHeight == 0 && c.prefs != null) AppPrefs.setKeyboardButtonRound(5f)
                        // A nonzero keyHeight takes priority over keyWidth. It is saved as the
                        // simple key position, category 1 is written and the radius comes from the
                        // chain below. For example, keyHeight 3 stores position 3 and radius 20f,
                        // while values above 5 or below 0 store no radius.
                        if (AppCache.keyHeight != 0) {
                            AppPrefs.setSimpleKeySelectedPos(AppCache.keyHeight)
                            AppPrefs.setThemeCategory(1)
                            if (AppCache.keyHeight == 0) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(5f)
                            } else if (AppCache.keyHeight == 1) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(40f)
                            } else if (AppCache.keyHeight == 2) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(30f)
                            } else if (AppCache.keyHeight == 3) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(20f)
                            } else if (AppCache.keyHeight == 4) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(10f)
                            } else if (AppCache.keyHeight == 5) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(80f)
                            }
                        } else {
                            // With keyHeight 0, a nonzero keyWidth selects a custom key. Category
                            // 7, the fragment's keyColor and keyWidth as the selected key are
                            // stored; when both values are 0, only category 1 is written.
                            if (AppCache.keyWidth != 0) {
                                AppPrefs.setCustomKeySelectedPos(AppCache.keyWidth)
                                AppPrefs.setThemeCategory(7)
                                if (c.prefs != null) AppPrefs.setColorKeySelected(c.keyColor)
                                if (c.prefs != null) AppPrefs.setKeySelectedCustomKey(AppCache.keyWidth)
                            } else if (AppCache.keyHeight == 0) {
                                AppPrefs.setThemeCategory(1)
                            }
                        }
                        // The theme position is written only when AppPrefs.instance is
                        // non-null.
                        if (AppPrefs.instance != null)
                            AppPrefs.setSelectedBgPosition(ApplyBackgroundBottomsheetFragment.selectedIndex)
                        // Three local broadcasts tell receivers in this process to reload keys,
                        // backgrounds and theme after the preferences above have been written.
                        LocalBroadcastManager.getInstance(c.requireActivity())
                            .sendBroadcast(Intent("refreshKeys"))
                        LocalBroadcastManager.getInstance(c.requireActivity())
                            .sendBroadcast(Intent("refreshBackgrounds"))
                        LocalBroadcastManager.getInstance(c.requireActivity())
                            .sendBroadcast(Intent("refreshTheme"))
                        val linearLayout: LinearLayout =
                            c.binding!!.keyboardcustom.keyboardParentLayout
                        // The rendered preview layout is stored in AppCache.backgroundBitmap
                        // before SusscefullActivity is started with from=custom.
                        AppCache.backgroundBitmap = ApplyBackgroundBottomsheetFragment.renderToBitmap(linearLayout)
                        val intent = Intent(
                            c.requireActivity(),
                            SusscefullActivity::class.java
                        )
                        intent.putExtra("from", "custom")
                        intent.putExtra("fromForView", 1)
                        c.startActivity(intent)
                        // The host activity finishes after the success screen starts, whereas kind
                        // 7 leaves its activity open.
                        c.requireActivity().finish()
                    } else {
                        c.startActivity(Intent(c.requireActivity(), NoInternet::class.java))
                    }
                }
            }
            7 -> {
                var c = target as KeysFragment
                if (c.prefs != null) {
                    if (BannerAdManager.isNetworkAvailable(c.requireActivity())) {
                        AppPrefs.setSelectKeyType(AppPrefs.getThemeCategory())
                        // Unlike kind 6, this path installs the fragment's keyBackground as the
                        // service's custom background and sets CustomKeyKb to true.
                        TechAmharicKeyboardService.customKeyboardBg = c.keyBackground
                        if (c.prefs != null) AppPrefs.setCustomKeyKb(true)
                        if (AppCache.keyHeight == 0 && c.prefs != null) AppPrefs.setKeyboardButtonRound(5f)
                        if (AppCache.keyHeight != 0) {
                            AppPrefs.setSimpleKeySelectedPos(AppCache.keyHeight)
                            AppPrefs.setThemeCategory(1)
                            if (AppCache.keyHeight == 0) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(5f)
                            } else if (AppCache.keyHeight == 1) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(40f)
                            } else if (AppCache.keyHeight == 2) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(30f)
                            } else if (AppCache.keyHeight == 3) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(20f)
                            } else if (AppCache.keyHeight == 4) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(10f)
                            } else if (AppCache.keyHeight == 5) {
                                if (c.prefs != null) AppPrefs.setKeyboardButtonRound(80f)
                            }
                        } else {
                            if (AppCache.keyWidth != 0) {
                                AppPrefs.setCustomKeySelectedPos(AppCache.keyWidth)
                                AppPrefs.setThemeCategory(7)
                                if (c.prefs != null) AppPrefs.setColorKeySelected(c.keyColor)
                                if (c.prefs != null) AppPrefs.setKeySelectedCustomKey(AppCache.keyWidth)
                            } else if (AppCache.keyHeight == 0) {
                                AppPrefs.setThemeCategory(1)
                            }
                        }
                        val linearLayout: LinearLayout =
                            c.binding!!.keyboardcustom.keyboardParentLayout
                        // The bitmap takes the layout's current width and height, so the layout
                        // must already be measured; Bitmap.createBitmap throws
                        // IllegalArgumentException when either value is 0.
                        val bitmap = Bitmap.createBitmap(
                            linearLayout.width,
                            linearLayout.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        linearLayout.draw(canvas)
                        AppCache.backgroundBitmap = bitmap
                        val intent = Intent(c.requireActivity(), SusscefullActivity::class.java)
                        intent.putExtra("from", "custom")
                        intent.putExtra("fromForView", 1)
                        c.startActivity(intent)
                    } else {
                        c.startActivity(Intent(c.requireActivity(), NoInternet::class.java))
                    }
                }
            }
            else ->
            {
                var c = target as HomeFragment
                // Only an ad that reports finished resets the ad counter to 0, and SettingScreen
                // opens with keyboard=in in both cases.
                if (finished) {
                    AppPrefs.setAdCounter(0)
                }
                c.startActivity(Intent(c.activity, SettingScreen::class.java).putExtra("keyboard", "in"))
            }
        }
    }

    /**
     * For kind 0, a non-null image from proxy.c() goes to c.b.c, a null image is ignored and an
     * IllegalStateException is only logged. For other kinds, the image goes to c.b. A null image
     * or an IllegalStateException is reported through c.d as an ImageCaptureException with
     * ERROR_UNKNOWN, and the exception is kept as the cause when there is one.
     */
    override fun a(proxy: E.N_2) {
        when (kind) {
            0 -> {
                var c = target as g1_2
                try {
                    val image = proxy.c()
                    if (image != null) {
                        c.b.c(image)
                    }
                } catch (e: IllegalStateException) {
                    B.I_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
                }

            }
            else -> {
                var  c  = target as D.n_2
                try {
                    var  image  = proxy.c()
                    if (image != null) {
                        c.b(image)
                    } else {
                        c.d(
                            ImageCaptureException(
                                ImageCapture.ERROR_UNKNOWN, "Failed to acquire latest image", null
                            )
                        )
                    }
                } catch (e : IllegalStateException) {
                    c.d(
                        ImageCaptureException(
                            ImageCapture.ERROR_UNKNOWN, "Failed to acquire latest image", e
                        )
                    )
                }

            }
        }
    }

    /**
     * Kind 1 runs when the session's setup future resolves: it requires state SESSION_INITIALIZED,
     * builds d0_2 from d and the session's surfaces, calls a.h() and marks the session started.
     * Any other kind forwards the SessionEvent to EventGDTLogger.a.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            1 -> {
                val captureSession = target as M0_2
                val v = o as Void?
                    val d = captureSession.d
                    C0.a_2.e(
                        "Invalid state state:" + captureSession.h,
                        captureSession.h === M0_2.b_2.SESSION_INITIALIZED
                    )
                    val surfaces = captureSession.g.b()
                    val processorSurfaces: MutableList<E.d0_2> = ArrayList()
                    for (surface in surfaces) {
                        // The check runs before the cast on each element, so a surface of any
                        // other type reaches C0.a_2.e with this message first.
                        C0.a_2.e(
                            "Surface must be SessionProcessorSurface",
                            surface is E.d0_2
                        )
                        processorSurfaces.add(surface as E.d0_2)
                    }
                    d0_2(d, processorSurfaces)
                    B.I_2.a("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + captureSession.l + ")")
                    captureSession.a.h()
                    // The state changes before the pending f and i are applied, so h and d run
                    // against a session already marked started.
                    captureSession.h =
                        M0_2.b_2.ON_CAPTURE_SESSION_STARTED
                    if (captureSession.f != null) {
                        captureSession.h(captureSession.f!!)
                    }
                    if (captureSession.i != null) {
                        captureSession.d(captureSession.i!!)
                        // i is cleared after it is passed to d, so the same pending value is not
                        // applied a second time.
                        captureSession.i =
                            null
                    }
                    // The continuation yields null because its result type is Void.
                    null
                }
            else -> EventGDTLogger.a(target as EventGDTLogger,o as SessionEvent)
        }
    }

    override fun b(
        inputContentInfo: w0.g_2,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The content is wrapped as ClipData and sent with the target view to lifecycle.D_2.n, and
        // the method returns true only when that call returns null.
        val v = target as View
        var opts_ : Bundle? = opts
            // Flag 1 asks for read permission on the content URI
            if (Build.VERSION.SDK_INT >= 25 && (flags and 1) !=
                0
            ) {
                // The call to c() comes first; any exception logs a warning and returns false, so
                // no content is delivered.
                try {
                    inputContentInfo.a.c()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat", "Can't insert content from IME;"
                            + " requestPermission() failed", e
                    )
                    return false
                }
                // The unwrapped platform object goes into the extras under the INPUT_CONTENT_INFO
                // key, in a new Bundle or a copy of the caller's.
                val unwrapped =
                    inputContentInfo.a.a() as Parcelable?
                if (opts_ == null) {
                    opts_ = Bundle()
                } else {
                    // Make a copy to avoid mutating the caller bundle.
                    opts_ = Bundle(opts_)
                }
                opts_.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    unwrapped
                )
            }
            val inputContentInfoCompatibility: w0.g_2.c_2 =
                inputContentInfo.a
            val clip = ClipData(
                inputContentInfo.a.getDescription(),
                ClipData.Item(inputContentInfoCompatibility.b())
            )
            val builder: r0.c_2.b_2
            // On API 31 and later the clip and the value 2 go to the r0.c_2.a_2 constructor; on
            // older releases they are set directly on a legacy builder's a and b fields.
            if (Build.VERSION.SDK_INT >= 31) {
                builder = r0.c_2.a_2(clip, 2)
            } else {
                val legacyBuilder = r0.c_2.c_3()
                builder = legacyBuilder
                legacyBuilder.a = clip
                legacyBuilder.b = 2
            }
            // The content's d() value and the extras, which may still be null below API 25 or
            // without flag 1, are added before a() builds the payload.
            builder.c(inputContentInfoCompatibility.d())
            builder.b(opts_)
            return lifecycle.D_2.n(
                v,
                builder.a()
            ) == null
    }

    override fun d(): Any? {
        (target as k3.l_2).i.h()
        return null

    }

}
