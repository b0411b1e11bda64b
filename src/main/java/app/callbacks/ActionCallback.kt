/*
 * Adapts one object to several callback interfaces, casting target to whatever type the called
 * method and kind need, so a mismatched target throws ClassCastException. attachCompleter either
 * hands the completer to a SessionTask on a SessionUpdater's executor or parks it on a
 * FutureAdapter.Holder, and returns a label for the future. onAdFinished picks one of four screens
 * by kind; each resets the ad click counter only when status is true and then moves on. apply,
 * registerBreadcrumbHandler and then ignore kind and only forward target.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import ads.InterstitialAdManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.background.ThemeBottomSheetDialog
import app.home.HomeFragment
import cameracore.CameraCore
import cameraprovider.CameraProviderHolder
import com.dalrodex.cropper.CropImageView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import contextutil.ContextHelper
import androidx.arch.core.util.Function
import helpers.FutureAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ActionCallback(val kind: Int, val target: Any) :
    CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any>,
    InterstitialAdManager.OnAdCloseListener,
    BreadcrumbSource,
    Continuation<Any?, Any?> {

    /**
     * Kind 0 queues a SessionTask carrying the completer on the updater's executor instead of
     * completing it here; every other kind takes the holder branch. The returned string only
     * labels the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                val channel = target as SessionUpdater
                channel.executor.execute(
                    SessionTask(channel, 0, completer)
                )
                "updateSessionConfigAsync"
            }
            else -> {
                val holder = target as FutureAdapter.Holder
                // The future stays pending until something completes the stored completer through
                // the holder; the label includes the holder's hash code.
                holder.completer = completer
                "SettableFuture hashCode: ${holder.hashCode()}"
            }
        }
    }

    /**
     * Ignores kind. The incoming core is written onto the shared CameraProviderHolder instance
     * before the context is prepared, and that same instance is returned, so a later call replaces
     * the core every caller sees.
     */
    override fun apply(input: Any?): Any {
        val context: Context = target as Context
        val cameraCore: CameraCore = (input as CameraCore)
        val holder: CameraProviderHolder = CameraProviderHolder.instance
        holder.cameraCore = cameraCore
        ContextHelper.prepare(context)
        return holder
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }

    /**
     * When status is true, each branch resets the ad click counter before navigating. The
     * counter is reached through preferences or settings, and `!!` throws if that object is null.
     */
    override fun onAdFinished(status: Boolean) {
        when (kind) {
            5 -> {
                val sheet = target as ThemeBottomSheetDialog
                if (status) { sheet.preferences!!.setAdClickCount(0) }
                // Kind 5 passes the sheet's themeType and themeId as the pos and themePosition
                // extras, and closes the sheet only after the activity is started.
                sheet.startActivity(
                    Intent(sheet.requireContext(), SusscefullActivity::class.java)
                        .putExtra("pos", sheet.themeType)
                        .putExtra("themePosition", sheet.themeId)
                )
                sheet.closeSheet()
            }
            4 -> {
                val copper = target as ImageCopper
                if (status) { copper.preferences!!.setAdClickCount(0) }
                // The crop is requested within 400 by 305 with RESIZE_INSIDE; the trailing `!!`
                // throws if no image comes back.
                val croppedBmp: Bitmap = copper.binding!!.cropView.getCroppedImage(400, 305, CropImageView.RequestSizeOptions.RESIZE_INSIDE)!!
                copper.croppedBitmap = croppedBmp
                // Hides the top panel and shows the content area, with the crop as a
                // half-transparent result image.
                copper.binding!!.topPanel.setVisibility(View.GONE)
                copper.binding!!.contentArea.setVisibility(View.VISIBLE)
                // The result bitmap is set on rotateButton itself and dimmed to alpha 0.5.
                copper.binding!!.rotateButton.setImageBitmap(copper.croppedBitmap)
                copper.binding!!.rotateButton.setAlpha(0.5f)
            }
            3 -> {
                val screen = target as ThemeScreen
                if (status) { screen.preferences!!.setAdClickCount(0) }
                // Page index 2 is the pager's third page.
                screen.binding!!.viewPager.setCurrentItem(2)
            }
            else -> {
                // Kinds other than 3, 4 and 5 land here; this target's counter lives in settings
                // rather than preferences, and ThemeScreen gets the extra keyboard = in.
                val fragment = target as HomeFragment
                if (status) { fragment.settings!!.setAdClickCount(0) }
                fragment.startActivity(Intent(fragment.getActivity(), ThemeScreen::class.java).putExtra("keyboard", "in"))
            }
        }
    }

    override fun then(result: Task<Any?>): Any? {
        return SessionReportingCoordinator.b(target as SessionReportingCoordinator, result)
    }
}
