/*
 * Routes callbacks from CameraX, ad, Firebase and message-store call sites into one class, where
 * the constructor's tag picks the branch and target is cast to the type that branch expects.
 * attachCompleter hands a future completer to a camera surface object; onAdFinished continues
 * navigation after an interstitial closes; then and handle pass Firebase task and provider
 * callbacks to static helpers; apply walks a cursor of message rows. A tag that matches no case
 * falls to the else branch, so tag and target type must be paired at construction or the cast
 * throws ClassCastException.
 */
package app.media

import android.content.Intent
import android.database.Cursor
import android.util.Log
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.CountDownLatch
import ads.BannerAdManager
import ads.InterstitialAdManager
import app.background.ThemePreviewSheet
import app.prefs.AppPrefs
import app.support.AppCache
import events.MessageStatus
import app.store.MessageStore
import surface.SurfaceOutputHandle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import text.StringUtils

/** Shared callback for several call sites; [tag] selects the branch that acts on [target]. */
class CallbackDispatcher(@JvmField val tag: Int, @JvmField val target: Any?) : CallbackToFutureAdapter.Resolver<Void>, InterstitialAdManager.OnAdCloseListener, MessageStore.Function, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?> {

    /**
     * Each branch saves the completer on its target and returns a label string, which
     * CallbackToFutureAdapter uses only to describe the future in toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return when(tag){
            0->{
                val deferrableSurface = target as DeferrableSurface
                // The assignment is made while holding the monitor of deferrableSurface.a, so it
                // is serialized with any other code synchronizing on that same object.
                synchronized(deferrableSurface.a) {
                    deferrableSurface.f = completer
                    "DeferrableSurface-close($deferrableSurface)"
                }
            }
            1->{
                val output= target as SurfaceOutputHandle
                output.closeFutureCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
            else->{
                val textureViewImpl = target as androidx.camera.view.e_2
                textureViewImpl.k.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }

    }

    /**
     * Tag 4 handles the onboarding exit and any other tag the theme-preview apply flow; adShown
     * matters only in the non-splash onboarding path.
     */
    override fun onAdFinished(adShown: Boolean) {
        when(tag){
            4->{
                val onboard = target as OnboardingScreen
                // From the splash screen onboarding always goes on to LanguageScreen; the preflang
                // value, true when unset, is only logged, since both of its outcomes start the
                // same screen and finish onboarding.
                if (StringUtils.isEqual(onboard.screenPosition,"splash"))
                {
                    val ranbeforebefore: Boolean = onboard.sharedPreferences.getBoolean("preflang", true)
                    Log.e("ranbeforecheck", ranbeforebefore.toString())
                    if (ranbeforebefore)
                    {
                        val intent = Intent(onboard, LanguageScreen::class.java)
                        onboard.startActivity(intent)
                        onboard.finish()
                    }
                    else
                    {
                        val intent = Intent(onboard, LanguageScreen::class.java)
                        onboard.startActivity(intent)
                        onboard.finish()
                    }
                }
                else
                {
                    // The !! throws NullPointerException if onboarding has no appPrefs yet, before
                    // the ad counter is reset.
                    if (adShown) {
                        onboard.appPrefs!!
                        AppPrefs.setAdCount(0)
                    }

                    onboard.finish()
                }
            }
            else->{
                val sheet = target as ThemePreviewSheet
                // Without settings nothing is saved and no screen is opened.
                if (sheet.settings == null)
                {
                    return
                }
                // Offline, no preference is written and NoInternet is opened while the sheet stays
                // in place.
                val networkAvailable = BannerAdManager.isNetworkAvailable(sheet.requireActivity())
                if (networkAvailable)
                {
                    if(sheet.settings!=null){
                        AppPrefs.setCustomKeyboard(true)
                    }

                    // A zero keyHeight gets corner radius 5.0 here; nothing below changes the
                    // radius in that case.
                    if (AppCache.keyHeight == 0&&sheet.settings!=null)
                    {
                        AppPrefs.setKeyboardButtonRound(5.0f)
                    }

                    // A non-zero keyHeight wins over keyWidth: it sets category 1 and picks a
                    // radius, e.g. keyHeight 3 gives 20.0 and 5 gives 80.0; values above 5 keep
                    // category 1 with the radius unchanged.
                    if (AppCache.keyHeight != 0)
                    {
                        AppPrefs.instance!!
                        AppPrefs.setThemeCategory(1)
                        when (AppCache.keyHeight) {
                            0 -> {
                                if(sheet.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(5.0f)
                                }
                            }
                            1 -> {
                                if(sheet.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(40.0f)
                                }
                            }
                            2 -> {
                                if(sheet.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(30.0f)
                                }
                            }
                            3 -> {
                                if(sheet.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(20.0f)
                                }
                            }
                            4 -> {
                                if(sheet.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(10.0f)
                                }
                            }
                            5 -> {
                                if(sheet.settings!=null){
                                    AppPrefs.setKeyboardButtonRound(80.0f)
                                }
                            }
                        }
                    }
                    else if (AppCache.keyWidth != 0)
                    {
                        // Reached only with keyHeight 0, so the radius is already 5.0; category
                        // becomes 7 and keyWidth is stored as the selected key, e.g. keyWidth 2
                        // stores 2.
                        AppPrefs.instance!!
                        AppPrefs.setThemeCategory(7)
                        if(sheet.settings!=null){
                            AppPrefs.setKeySelectedCustomKey(AppCache.keyWidth)
                        }
                    }
                    else if (AppCache.keyHeight == 0)
                    {
                        AppPrefs.instance!!
                        AppPrefs.setThemeCategory(1)
                    }
                    // The keyboard preview layout is captured into the shared cache before the
                    // theme is applied and the host activity finishes.
                    AppCache.backgroundBitmap =
                        ThemePreviewSheet.captureLayoutBitmap(sheet.binding!!.keyboardcustom.keyboardParentLayout)

                    // The from extra tells the success screen it was reached through the
                    // custom-theme path.
                    val intent = Intent(sheet.requireActivity(), SusscefullActivity::class.java)
                    intent.putExtra("from", "custom")
                    sheet.applyCustomTheme()
                    sheet.startActivity(intent)
                    sheet.requireActivity().finish()
                }
                else
                {
                    sheet.startActivity(
                        Intent(
                            sheet.requireActivity(),
                            NoInternet::class.java
                        )
                    )
                }
            }
        }

    }

    /**
     * Ignores tag; target must be an AnalyticsDeferredProxy, passed with the provider to its
     * static helper.
     */
    override fun handle(provider: Provider<Any?>) {
      val proxy = target as AnalyticsDeferredProxy
        AnalyticsDeferredProxy.a(proxy, provider)
    }

    /**
     * The returned value becomes the continuation's result; tag 8 pairs with a CountDownLatch
     * target, every other tag with FirebaseRemoteConfig.
     */
    override fun then(task: Task<Any?>): Any? {
        return when(tag){
            8->{
                val countDownLatch = target as CountDownLatch

                Utils.b(countDownLatch, task)
            }
            else->{
                val firebaseRemoteConfig = target as FirebaseRemoteConfig

                FirebaseRemoteConfig.b(firebaseRemoteConfig, task)
            }
        }

    }

    /**
     * Ignores tag; a non-Cursor argument makes the cast throw. From the cursor's current position,
     * each remaining row's int column 0 and string column 1 are recorded as dropped for
     * MESSAGE_TOO_OLD; an empty cursor records nothing, null is always returned and the cursor is
     * not closed here.
     */
    override fun apply(cursor: Any?): Any? {
        val store = target as MessageStore
        cursor as Cursor
        while (cursor.moveToNext()) {
            val messageId = cursor.getInt(0)
            val messageRowIdString = cursor.getString(1)

            store.recordDroppedMessage(messageId, MessageStatus.DropReason.MESSAGE_TOO_OLD, messageRowIdString)
        }
        return null
    }

}
