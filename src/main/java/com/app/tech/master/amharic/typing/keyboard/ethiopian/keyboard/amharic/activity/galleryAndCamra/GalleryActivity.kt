/*
 * Shows the gallery screen: a banner ad when allowed, a camera button, and the image paths
 * published by ImageViewModel, observed for as long as this activity lives. The activity is itself
 * a StringCallback. onResult opens ImageCopper for the received path at position 0 and closes the
 * gallery, so back navigation from ImageCopper skips it.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra

import app.picker.GalleryAdapter
import ads.BannerAdManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.camera.callbacks.GalleryObserver
import app.camera.callbacks.StringCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickDispatcher
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ImageViewModel
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import app.binding.ListRowBinding
import app.prefs.AppPrefs
import app.media.ExifUtils.getBooleanPref
import app.support.AnalyticsLogger.shouldShowAds as checkBannerAd

class GalleryActivity : BaseClass(), StringCallback {
    var binding: ListRowBinding? = null
    var imageAdapter: GalleryAdapter? = null
    private var preferenceManager: AppPrefs? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadLocale()
        setContentView(R.layout.activity_gallery)
        binding = ListRowBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Creates the shared preferences holder on first use
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            // instance and prefs are set together in this block, so an existing instance means
            // prefs was already assigned on an earlier pass.
            AppPrefs.prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        }
        preferenceManager = AppPrefs.instance
        // A banner needs both the ad check and the galleryBannerAds preference, which reads as
        // true when it was never stored. If either is false, the container is collapsed with GONE
        // and takes no space.
        if (checkBannerAd(this)) {
            var showBanner: Boolean? = null
            if (preferenceManager != null) {
                showBanner = getBooleanPref(AppPrefs.prefs, "galleryBannerAds", true)
            }
            if (showBanner!!) {
                // On success, the ad container gets a white background behind the banner.
                BannerAdManager(this).loadBanner(binding!!.bannerAdsContainer, true)
                binding!!.bannerAdsContainer.setBackgroundColor(
                    resources.getColor(R.color.white)
                )
            } else {
                binding!!.bannerAdsContainer.visibility = View.GONE
            }
        } else {
            binding!!.bannerAdsContainer.visibility = View.GONE
        }
        binding!!.fabCamera.setOnClickListener(ClickDispatcher(2,this))
        // The provider scopes the view model to this activity, so it survives configuration
        // changes and its data is not reloaded on rotation.
        val imageViewModel =  ViewModelProvider(this)[ImageViewModel::class.java]
        imageViewModel.singleImages
        // Observing with this activity as lifecycle owner delivers updates only while it is
        // started and removes the observer on destroy.
        imageViewModel.singleImagesPaths.observe(this, GalleryObserver(this))
    }
    override fun onStart() {
        super.onStart()
    }
    /**
     * The result may be null and is passed on unchanged as the imagePath extra. position is always
     * DEFAULT_POSITION (0).
     */
    override fun onResult(result: String?) {
        val intent = Intent(this, ImageCopper::class.java)
            .putExtra("imagePath", result)
            .putExtra("position", DEFAULT_POSITION)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
