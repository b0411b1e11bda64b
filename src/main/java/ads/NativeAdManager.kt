/*
 * Fills the native ad view that this manager inflates. loadNativeAd applies the same purchase and
 * network checks as the banner manager, builds the loader from p3.e_2.a_2 with the ad_native unit,
 * and issues one request. populateNativeAdView is a static helper: it binds each asset view in the
 * avatar layout to a value read from nativeAd, then hands nativeAd to the view. The isAlreadyShown
 * flag hides the media area and leaves price and store untouched.
 */
package ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.nh

/**
 * Inflates the avatar layout as the native ad view and starts a load. Results go to
 * NativeAdLoadedListener and NativeAdFailedListener, both given this manager and the container.
 */
class NativeAdManager(val activity: AppCompatActivity) {

    /**
     * Replaced on each loadNativeAd call. It is inflated with a null parent, so the layout
     * parameters of the XML root are not applied.
     */
    var nativeAdView: NativeAdView? = null

    fun loadNativeAd(nativeAdContainer: FrameLayout, tvWaitingForAd: TextView) {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(activity)
            AppPrefs.prefs =
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        }
        // A purchase hides the container before the network is checked. Otherwise the container is
        // made visible again, so one hidden by an earlier call can reappear.
        if (AppPrefs.isAppPurchased()) {
            nativeAdContainer.visibility = View.GONE
            return
        } else nativeAdContainer.visibility = View.VISIBLE
        if (!AnalyticsLogger.isNetworkAvailable(activity)) {
            nativeAdContainer.visibility = View.GONE
            return
        } else nativeAdContainer.visibility = View.VISIBLE

        nativeAdView = activity.layoutInflater.inflate(R.layout.avatar, null) as NativeAdView
        val builder = p3.e_2.a_2(activity, activity.getString(R.string.ad_native))
        builder.b(NativeAdLoadedListener(this, nativeAdContainer, tvWaitingForAd))
        builder.c(NativeAdFailedListener(this, nativeAdContainer))
        val adLoader = builder.a()

        adLoader.a(
            p3.f_2(
                p3.f_2.a_2()
            )
        )
    }

    companion object {
        @JvmStatic
        fun populateNativeAdView(
            nativeAdHelper: NativeAdManager,
            nativeAd: nh,
            isAlreadyShown: Boolean,
            nativeAdView: NativeAdView
        ) {
            val background = nativeAdView
                .findViewById<ImageView>(R.id.ad_media_area_background_ImageView)
            nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ad_advertiser_TextView)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body_TextView)
            nativeAdView.callToActionView =
                nativeAdView.findViewById(R.id.ad_call_to_action_Button)
            nativeAdView.priceView = nativeAdView.findViewById(R.id.ad_price_TextView)
            nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars_RatingBar)
            nativeAdView.storeView = nativeAdView.findViewById(R.id.ad_store_TextView)
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline_TextView)
            (nativeAdView.headlineView as TextView).text = nativeAd.b()
            (nativeAdView.bodyView as TextView).text = nativeAd.a()
            (nativeAdView.callToActionView as TextView).text = nativeAd.f()
            // When nativeAd.c is null, the background ImageView is hidden. Otherwise c.b is set as
            // the view's background, not as its image.
            val icon = nativeAd.c
            if (icon == null) {
                background.visibility = View.GONE
            } else {
                background.visibility = View.VISIBLE
                background.background = icon.b
            }
            // When isAlreadyShown is true, the media view is hidden and never assigned as
            // mediaView. Otherwise g() must be non-null, or the !! throws.
            if (isAlreadyShown) {
                nativeAdView.findViewById<View>(R.id.ad_media_area_MediaView).visibility =
                    View.GONE
            } else {
                nativeAdView.mediaView =
                    nativeAdView.findViewById<MediaView>(R.id.ad_media_area_MediaView)
                nativeAdView.mediaView!!.setMediaContent(nativeAd.g()!!)
            }

            // The same flag is checked again. When it is true, this only repeats the hide, so
            // price and store keep whatever text and visibility they already had.
            if (isAlreadyShown) {
                nativeAdView.findViewById<View>(R.id.ad_media_area_MediaView).visibility =
                    View.GONE
            } else {
                if (nativeAd.h() == null) {
                    // Missing price and store use INVISIBLE and keep their space, while a missing
                    // advertiser below uses GONE.
                    nativeAdView.priceView!!.visibility = View.INVISIBLE
                } else {
                    (nativeAdView.priceView as TextView).text = nativeAd.h()
                    nativeAdView.priceView!!.visibility = View.VISIBLE
                }
                if (nativeAd.j() == null) {
                    nativeAdView.storeView!!.visibility = View.INVISIBLE
                } else {
                    (nativeAdView.storeView as TextView).text = nativeAd.j()
                    nativeAdView.storeView!!.visibility = View.VISIBLE
                }
            }

            if (nativeAd.i() == null) {
                nativeAdView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                // i() is converted to a float. Any failure is swallowed and leaves the rating
                // view's visibility as it was.
                try {
                    (nativeAdView.starRatingView as RatingBar).rating =
                        nativeAd.i()!!.toFloat()
                    if (nativeAdView.starRatingView != null) {
                        nativeAdView.starRatingView!!.visibility = View.VISIBLE
                    }
                } catch (ignored: Exception) {
                }
            }
            if (nativeAd.e() == null) {
                nativeAdView.advertiserView!!.visibility = View.GONE
            } else {
                (nativeAdView.advertiserView as TextView).text = nativeAd.e()
                nativeAdView.advertiserView!!.visibility = View.VISIBLE
            }
            // This call comes after every asset view is assigned, so the registration covers all
            // of them.
            nativeAdView.setNativeAd(nativeAd)
        }
    }

}
