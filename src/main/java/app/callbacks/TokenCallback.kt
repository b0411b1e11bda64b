package app.callbacks

import adloader.AdLoader
import ads.InterstitialAdManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import app.background.ExitDialogFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class TokenCallback(val kind: Int, val target: Any) :
    CallbackToFutureAdapter.Resolver<Any?>,
    AdLoader.ResultListener,
    InterstitialAdManager.OnAdCloseListener,
    FirebaseInstanceIdInternal.NewTokenListener {

    /**
     * Kind 2 resets the ad counter on status and moves the pager to page 0. Other kinds show
     * the exit dialog's interstitial whatever status is.
     */
    override fun onAdFinished(status: Boolean) {
        when (kind) {
            2 -> {
                val screen = target as ThemeScreen
                if (status) {
                    screen.preferences!!.setAdClickCount(0)
                }
                screen.binding!!.viewPager.setCurrentItem(0)
            }
            else -> {
                val fragment = target as ExitDialogFragment
                fragment.showInterstitialDialog()
            }
        }
    }

    /**
     * Only one release completer may be pending; a second attach fails the state check. Check and
     * assignment share session.lock, so two callers cannot both see null.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val session = target as CaptureSession
        synchronized(session.lock) {
            Preconditions.checkState(session.releaseCompleter == null, "Release completer expected to be null")
            session.releaseCompleter = completer
            return "Release[session=${session}]"
        }
    }

    override fun onNewToken(token: String) {
        FirebaseMessaging.d(target as FirebaseMessaging, token)
    }
}
