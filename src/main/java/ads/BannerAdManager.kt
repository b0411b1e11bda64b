/*
 * Loads a banner into a caller's LinearLayout for one activity, and hides the container when
 * AppPrefs reports a purchase or no network is available. loadBanner uses either the size computed
 * by createAdSize or p3.g_2.h, issues the request and attaches an inline listener: e swaps the
 * container's contents for the view, and b hides the container. loadFallbackBanner makes the same
 * checks with p3.g_2.h but passes results to BannerFallbackListener along with a waiting TextView.
 * isNetworkAvailable is a static helper.
 */
package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

class BannerAdManager(val activity: AppCompatActivity) {

    /**
     * Replaced on each load call. The listeners read this field when they fire, so a later load
     * call changes which view they see.
     */
    var adView: p3.h? = null
    fun loadBanner(AdContainer: LinearLayout, isCollapsible: Boolean) {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(activity)
            AppPrefs.prefs =
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        }
        // The purchase check runs before the network check. Otherwise the container is made
        // visible again, so a container hidden by an earlier call can reappear.
        if (AppPrefs.isAppPurchased()) {
            AdContainer.visibility = View.GONE
            return
        } else AdContainer.visibility = View.VISIBLE

        if (!isNetworkAvailable(activity)) {
            AdContainer.visibility = View.GONE
            return
        } else AdContainer.visibility = View.VISIBLE

        adView = p3.h(activity)
        adView!!.adUnitId = activity.getString(R.string.banner_id)
        if (isCollapsible)
            adView!!.adSize = createAdSize(AdContainer)
        else
            adView!!.adSize = p3.g_2.h
        val adRequest = p3.f_2.a_2()
        val adRequestTemp = p3.f_2(adRequest)
        adView!!.a(adRequestTemp)

        adView!!.setAdListener(object : p3.d_2() {
            // e clears the container before it adds adView, so repeated e calls leave exactly one
            // child.
            override fun e() {
                AdContainer.removeAllViews()
                AdContainer.addView(adView)

            }

            override fun b(adError: p3.k_2) {
                AdContainer.visibility = View.GONE
            }
        })

    }


    /**
     * Example: a 1080 px container at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392.
     * The object is built with 0 as its second argument, then its fields e and d are set directly
     * to 250 and true.
     */
    fun createAdSize(AdContainerCode: LinearLayout): p3.g_2 {
        // Use the container width, in dp, for the ad width.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = AdContainerCode.width.toFloat()
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        val adaptiveAdSize = p3.g_2(adWidth, 0)
        adaptiveAdSize.e = 250
        adaptiveAdSize.d = true
        return adaptiveAdSize
    }

    /**
     * Unlike loadBanner, it only ever hides the container and never makes it visible; what happens
     * after loading is left to BannerFallbackListener.
     */
    fun loadFallbackBanner(AdContainer: LinearLayout, tvWaitingForAd: TextView) {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(activity)
            AppPrefs.prefs =
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        }
        if (AppPrefs.isAppPurchased()) {
            AdContainer.visibility = View.GONE
            return
        }

        if (!isNetworkAvailable(activity)) {
            AdContainer.visibility = View.GONE
            return
        }

        val preLoadedBannerAd = p3.h(activity)
        adView = preLoadedBannerAd
        preLoadedBannerAd.adUnitId = activity.getString(R.string.banner_id)
        preLoadedBannerAd.adSize = p3.g_2.h
        val adRequest = p3.f_2.a_2()
        val adRequestTemp = p3.f_2(adRequest)

        preLoadedBannerAd.a(adRequestTemp)
        preLoadedBannerAd.setAdListener(BannerFallbackListener(this, AdContainer, tvWaitingForAd))
    }


    companion object {
        /**
         * A missing ConnectivityManager gives false. On API 23 and later it needs an active
         * network with Wi-Fi, cellular, Ethernet or VPN transport and the INTERNET capability;
         * older versions use NetworkInfo.isConnected.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    network?.let {
                        val capabilities = connectivityManager.getNetworkCapabilities(it)
                        capabilities?.let {
                            (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) &&
                                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        }
                    } ?: false
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo != null && networkInfo.isConnected
                }
            } else {
                false
            }
        }
    }
}
