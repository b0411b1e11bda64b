/*
 * Serves several interfaces from one object chosen by kind and target; only onAdFinished branches
 * on kind, while provide, get, then, onShow and notifyIfOpened each cast target to one fixed type
 * and forward to it. onAdFinished handles three flows: applying a previewed theme, leaving the
 * success screen for the typing test, and saving a customized keyboard. The theme and customize
 * flows ignore status, return early when preferences are missing or the network is down, then
 * write shared AppPrefs state, launch SusscefullActivity and close their screen.
 */
package app.callbacks

import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import ads.InterstitialAdManager
import ads.BannerAdManager
import app.background.ThemePreviewBottomSheet
import app.support.AppCache
import app.cache.ValueProvider
import app.home.ThemeCustomizeFragment
import app.prefs.AppPrefs
import app.ui.translate.TranslationAdCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cameracompat.CharacteristicsCompat
import cameraconfig.CharacteristicsProvider
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import dialogs.DialogManager
import factory.ValueFactory
import binding.IntPreferenceWriter
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import ui.ShowListener

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ResultCallback(val kind: Int, val target: Any) :
    ShowListener,
    CharacteristicsProvider,
    InterstitialAdManager.OnAdCloseListener,
    ValueProvider,
    DialogManager.ResultCallback,
    SuccessContinuation<Any?, Any?> {
    // The one-argument form app/tasks uses (a callback with nothing to act on).
    constructor(kind: Int) : this(kind, Unit)

    override fun onAdFinished(status: Boolean) {
        when (kind) {
            4 -> {
                val request = target as ThemePreviewBottomSheet
                // A missing preferences object aborts before any setting is written.
                if (request.preferences == null) { return }
                if (!request.isNetworkConnected()) {
                    request.startActivity(Intent(request.requireActivity(), NoInternet::class.java))
                    return
                }
                // Theme choice: key type and category are set to 5, the custom keyboard background
                // and custom key flag are cleared, and both key positions reset to 0 before the
                // index is saved.
                AppPrefs.instance!!.selectKeyType = 5
                TechAmharicKeyboardService.customKeyboardBg = null
                AppPrefs.instance?.customKeyKb = false
                AppPrefs.instance!!.simpleKeySelectedPos = 0
                AppPrefs.instance!!.customKeySelectedPos = 0
                AppPrefs.instance!!.themeCategory = 5
                checkNotNull(AppPrefs.instance)
                // `!!` throws if no theme is selected; the index is also used below to pick the
                // preview.
                val childIndex: Int = request.selectedIndex!!
                IntPreferenceWriter.putInt(AppPrefs.sharedPreferences, "themeposition", childIndex)
                // A missing keyboard service is only logged; the flow continues.
                if (TechAmharicKeyboardService.instance == null) {
                    Log.e("NewBottomSheetDialog", "TechAmharicKeyboardService.tech is null")
                }
                request.dismiss()
                // Binding is cleared after dismiss; nothing below reads it.
                request.binding = null
                AppPrefs.instance?.selectedBgPosition = -1
                // The three refresh broadcasts go out before the success screen is started.
                LocalBroadcastManager.getInstance(request.requireActivity()).sendBroadcast(Intent("refreshKeys"))
                LocalBroadcastManager.getInstance(request.requireActivity()).sendBroadcast(Intent("refreshBackgrounds"))
                LocalBroadcastManager.getInstance(request.requireActivity()).sendBroadcast(Intent("refreshTheme"))
                val intent: Intent = Intent(request.requireActivity(), SusscefullActivity::class.java)
                intent.putExtra("from", "themess")
                intent.putExtra("fromForView", 1)
                val baseUrl: String? = AppPrefs.instance!!.getBaseUrl()
                val themesFolderName: String? = AppPrefs.instance!!.themesFolderName
                val themes = request.themes
                // The URL is plain concatenation of base URL, folder and theme_preview; a null
                // part becomes the text null.
                intent.putExtra("url", baseUrl + themesFolderName + themes!![request.selectedIndex!!].theme_preview)
                request.startActivity(intent)
            }
            3 -> {
                val activity: SusscefullActivity = target as SusscefullActivity
                if (status) { activity.prefs!!.setAdClickCount(0) }
                // The TestKbScreen broadcast is sent before the typing test opens and this
                // activity finishes.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("TestKbScreen"))
                val innerIntent: Intent = Intent(activity, TypingTestKeyboardActivity::class.java)
                activity.startActivity(innerIntent)
                activity.finish()
            }
            else -> {
                val targetFragment = target as ThemeCustomizeFragment
                if (targetFragment.prefs == null) { return }
                if (!BannerAdManager.isNetworkAvailable(targetFragment.requireActivity())) {
                    val tempRequest: Intent = Intent(targetFragment.requireActivity(), NoInternet::class.java)
                    targetFragment.startActivity(tempRequest)
                    return
                }
                // Copies the current themeCategory into selectKeyType before the branches below
                // may overwrite the category.
                AppPrefs.instance!!.selectKeyType = AppPrefs.instance!!.themeCategory
                TechAmharicKeyboardService.customKeyboardBg = null
                targetFragment.prefs?.customKeyKb = false
                targetFragment.prefs?.customKeyboard = true
                // A key height index of 0 sets the stored key corner radius to 5.0.
                if (AppCache.keyHeight == 0) { targetFragment.prefs?.keyboardButtonRound = 5.0f }
                // Example: keyHeight 3 stores simpleKeySelectedPos 3, category 1 and radius 20.0;
                // a value above 5 keeps the previous radius.
                if (AppCache.keyHeight != 0) {
                    AppPrefs.instance!!.simpleKeySelectedPos = AppCache.keyHeight
                    AppPrefs.instance!!.themeCategory = 1
                    // The selected key height index maps to the stored key corner radius.
                    val checkbox: Int = AppCache.keyHeight
                    if (checkbox == 0) {
                        targetFragment.prefs?.keyboardButtonRound = 5.0f
                    } else if (checkbox == 1) {
                        targetFragment.prefs?.keyboardButtonRound = 40.0f
                    } else if (checkbox == 2) {
                        targetFragment.prefs?.keyboardButtonRound = 30.0f
                    } else if (checkbox == 3) {
                        targetFragment.prefs?.keyboardButtonRound = 20.0f
                    } else if (checkbox == 4) {
                        targetFragment.prefs?.keyboardButtonRound = 10.0f
                    } else if (checkbox == 5) {
                        targetFragment.prefs?.keyboardButtonRound = 80.0f
                    }
                } else if (AppCache.keyWidth != 0) {
                    AppPrefs.instance!!.customKeySelectedPos = AppCache.keyWidth
                    AppPrefs.instance!!.themeCategory = 7
                    AppPrefs.setColorKeySelected(targetFragment.textColor)
                    targetFragment.prefs?.keySelectedCustomKey = AppCache.keyWidth
                } else if (AppCache.keyHeight == 0) {
                    AppPrefs.instance!!.themeCategory = 1
                }
                val layout: LinearLayout = targetFragment.requireBinding()
                    .keyboardcustom
                    .keyboardParentLayout
                // The keyboard preview layout is captured into AppCache.backgroundBitmap before
                // the success screen opens with from = custom and this activity finishes.
                AppCache.backgroundBitmap = ThemeCustomizeFragment.captureLayout(layout)
                val intent: Intent = Intent(targetFragment.requireActivity(), SusscefullActivity::class.java)
                intent.putExtra("from", "custom")
                targetFragment.startActivity(intent)
                targetFragment.requireActivity().finish()
            }
        }
    }

    override fun provide(): Any? = (target as ValueFactory).create()

    override fun get(key: CameraCharacteristics.Key<*>): Any? = (target as CharacteristicsCompat).get(key)

    override fun then(any: Any?): Task<Any?> {
        // The value must be a ConfigContainer; target and value go to a static helper whose task
        // is returned.
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, any as ConfigContainer)
    }

    override fun onShow() {
        val callback: TranslationAdCallback = (target as TranslationAdCallback)
        // Makes the host screen's progress view visible.
        callback.host.binding.progressView.setVisibility(View.VISIBLE)
    }

    fun notifyIfOpened() {
        val session = target as CaptureSession
        // The state check and reapply happen under the session lock, so other code holding that
        // lock cannot change state between them; in any state but OPENED nothing is applied.
        synchronized(session.lock) {
            if (session.state == CaptureSession.State.OPENED) {
                session.applySessionConfig(session.sessionConfig)
            }
        }
    }
}
