/*
 * Shows the keyboard's settings screen, where the user toggles sound, vibration, key preview,
 * auto-capitalize, word suggestions and an emoji row, and can move on to the theme or language
 * screens. onCreate must run first: it sets up the shared AppPrefs, reads each stored flag into
 * both a checkbox-style view and a matching Boolean field, and registers this activity as the
 * click listener for every control. onClick then flips the chosen field, view and stored
 * preference together. onResume checks on each resume whether this keyboard is the system default
 * input method and opens onboarding when it is not.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import ads.BannerAdManager
import ads.InterstitialAdManager
import app.binding.SettingScreenBinding
import app.clicks.ScreenSwitchListener
import startup.AppInitializer
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import text.StringUtils
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.LanguageScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

/**
 * The activity itself is the View.OnClickListener, so every control on the screen routes through
 * one onClick.
 */
class SettingScreen : BaseClass(), View.OnClickListener {
    var binding: SettingScreenBinding? = null
    /**
     * These Boolean fields mirror the stored preferences. onCreate overwrites them all, so their
     * starting values here never reach the screen, and onClick reads the field, not the view's
     * checked state, to decide which way a toggle goes.
     */
    var keyPreviewEnabled = true
    var vibrateEnabled = false
    var soundEnabled = false
    var autoCapitalizeEnabled = false
    var predictionEnabled: Boolean = false
    var emojiRowEnabled: Boolean = false
    /**
     * Set true only when the launching intent carries "keyboard" = "out"; it decides which
     * "keyboard" extra ThemeScreen receives.
     */
    var openedFromKeyboard: Boolean = false
    /**
     * Taken from AppPrefs.instance in onCreate, which creates that instance first if it is absent;
     * the click handlers dereference it and so depend on onCreate having run.
     */
    var preferences: AppPrefs? = null

    override fun onBackPressed() {
        // The counter is bumped before super, so it is recorded even though super may close the
        // activity.
        preferences!!.userActionCounter++
        super.onBackPressed()
    }


    override fun onClick(v: View?) {
        // Controls are told apart by comparing the clicked id with the ids in binding, so binding
        // must already be inflated.
        when (v!!.id) {
            binding!!.soundRadio.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_soundRadio_btn")
                // Each toggle follows the same pattern: for example, with soundEnabled true a
                // click unchecks the view, stores "soundPref" = false and sets the field false,
                // and the next click reverses all three.
                if (soundEnabled) {
                    binding!!.soundRadio.isChecked = false
                    preferences!!.putBooleanpref("soundPref", false)
                    soundEnabled = false
                    // Nothing follows the when, so return here just ends the handler, acting like
                    // a break.
                    return
                }
                binding!!.soundRadio.isChecked = true
                preferences!!.putBooleanpref("soundPref", true)
                soundEnabled = true
            }

            binding!!.vibrateRadio.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_vibrateRadio_btn")
                if (vibrateEnabled) {
                    binding!!.vibrateRadio.isChecked = false
                    preferences!!.putBooleanpref("vibratePref", false)
                    vibrateEnabled = false
                    return
                }
                binding!!.vibrateRadio.isChecked = true
                preferences!!.putBooleanpref("vibratePref", true)
                vibrateEnabled = true
            }

            binding!!.themeLayout.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_theme_btn")
                // When "settingInterstialAdsShow" is true or unset, the interstitial manager gets
                // a ScreenSwitchListener and this branch starts no activity itself; ThemeScreen is
                // opened directly only when the flag is stored false.
                if (preferences?.getBooleanPref("settingInterstialAdsShow", true)!!) {
                    InterstitialAdManager.getInstance()
                        .showAd(this, ScreenSwitchListener(0, this))
                } else {
                    if (openedFromKeyboard) {
                        // The flag is cleared before ThemeScreen is launched with "out"; when the
                        // flag is false, ThemeScreen gets "in" instead.
                        openedFromKeyboard = false
                        startActivity(Intent(this, ThemeScreen::class.java).putExtra("keyboard", "out"))
                        finish()
                        return
                    }
                    startActivity(Intent(this, ThemeScreen::class.java).putExtra("keyboard", "in"))
                    finish()
                }
            }

            binding!!.changeLanguageLayout.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_change_language")
                // The language screen opens with no ad check, and this screen closes.
                startActivity(Intent(this, LanguageScreen::class.java))
                finish()
            }

            // The back button goes through onBackPressed so it also bumps userActionCounter.
            binding!!.backButton.id -> onBackPressed()
            binding!!.keyPopupRadio.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_keyPopupRadio_btn")
                if (keyPreviewEnabled) {
                    // This branch uses safe calls on preferences, unlike the others, so a null
                    // preferences skips the write while the view and field still flip.
                    preferences?.putBooleanpref("keyPreview", false)
                    binding!!.keyPopupRadio.isChecked = false
                    keyPreviewEnabled = false
                    return
                }
                preferences?.putBooleanpref("keyPreview", true)
                binding!!.keyPopupRadio.isChecked = true
                keyPreviewEnabled = true
            }

            binding!!.autoCapitalizeRadio.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_autoCapitalizeRadio_btn")
                if (autoCapitalizeEnabled) {
                    binding!!.autoCapitalizeRadio.isChecked = false
                    // onCreate reads this setting back through isAutoCapitalize rather than by
                    // this key.
                    preferences!!.putBooleanpref("autoCaptalize", false)
                    autoCapitalizeEnabled = false
                    return
                }
                binding!!.autoCapitalizeRadio.isChecked = true
                preferences!!.putBooleanpref("autoCaptalize", true)
                autoCapitalizeEnabled = true
            }

            binding!!.emojiRadio.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_emojiRadio_btn")
                if (emojiRowEnabled) {
                    binding!!.emojiRadio.isChecked = false
                    preferences!!.putBooleanpref("rowEmoji", false)
                    emojiRowEnabled = false
                    return
                }
                binding!!.emojiRadio.isChecked = true
                preferences!!.putBooleanpref("rowEmoji", true)
                emojiRowEnabled = true
            }

            binding!!.wordSuggestionRadio.id -> {
                AnalyticsLogger.logEvent(this, "settings_screen_wa=ordSuggestionRadio_btn")
                if (predictionEnabled) {
                    binding!!.wordSuggestionRadio.isChecked = false
                    preferences!!.putBooleanpref("predictionKeyboard", false)
                    predictionEnabled = false
                    return
                }
                binding!!.wordSuggestionRadio.isChecked = true
                preferences!!.putBooleanpref("predictionKeyboard", true)
                predictionEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadLocale()
        setContentView(R.layout.activity_setting_screen)
        InterstitialAdManager.flag = false
        AppInitializer.initialize()
        // A missing extra, or any value other than "out", leaves openedFromKeyboard false.
        if (StringUtils.isEqual(
                intent.getStringExtra("keyboard"),
                "out"
            )
        ) openedFromKeyboard = true
        binding = SettingScreenBinding.inflate(layoutInflater)
        // AppPrefs is created lazily and shared: the first screen to get here builds it and points
        // AppPrefs.prefs at private SharedPreferences named after the package.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = this.getSharedPreferences(this.packageName, MODE_PRIVATE)
        }
        preferences = AppPrefs.instance
        // This replaces the view set from activity_setting_screen above, so the listeners and
        // checked states below act on the binding's views.
        setContentView(binding!!.root)
        binding!!.backButton.setOnClickListener(this)
        binding!!.changeLanguageLayout.setOnClickListener(this)
        binding!!.keyPopupRadio.setOnClickListener(this)
        binding!!.themeLayout.setOnClickListener(this)
        binding!!.vibrateRadio.setOnClickListener(this)
        binding!!.soundRadio.setOnClickListener(this)
        binding!!.wordSuggestionRadio.setOnClickListener(this)
        binding!!.autoCapitalizeRadio.setOnClickListener(this)
        binding!!.emojiRadio.setOnClickListener(this)
        // The defaults apply when a key was never stored: key preview, sound, suggestions and
        // emoji row start on, and vibration starts off.
        if (preferences?.getBooleanPref("keyPreview", true)!!) {
            binding?.keyPopupRadio?.isChecked = true
            keyPreviewEnabled = true
        } else {
            binding?.keyPopupRadio?.isChecked = false
            keyPreviewEnabled = false
        }
        if (preferences?.getBooleanPref("vibratePref", false)!!) {
            binding?.vibrateRadio?.isChecked = true
            vibrateEnabled = true
        } else {
            binding?.vibrateRadio?.isChecked = false
            vibrateEnabled = false
        }
        if (preferences?.getBooleanPref("soundPref", true)!!) {
            binding?.soundRadio?.isChecked = true
            soundEnabled = true
        } else {
            binding?.soundRadio?.isChecked = false
            soundEnabled = false
        }
        // Auto-capitalize is read through the isAutoCapitalize property, not getBooleanPref with a
        // default.
        if (preferences?.isAutoCapitalize!!) {
            binding?.autoCapitalizeRadio?.isChecked = true
            autoCapitalizeEnabled = true
        } else {
            binding?.autoCapitalizeRadio?.isChecked = false
            autoCapitalizeEnabled = false
        }
        if (preferences?.getBooleanPref("predictionKeyboard", true)!!) {
            binding?.wordSuggestionRadio?.isChecked = true
            predictionEnabled = true
        } else {
            binding?.wordSuggestionRadio?.isChecked = false
            predictionEnabled = false
        }
        if (preferences?.getBooleanPref("rowEmoji", true)!!) {
            binding?.emojiRadio?.isChecked = true
            emojiRowEnabled = true
        } else {
            binding?.emojiRadio?.isChecked = false
            emojiRowEnabled = false
        }
        if (preferences?.isAutoCapitalize!!) {
            binding?.autoCapitalizeRadio?.isChecked = true
            autoCapitalizeEnabled = true
        } else {
            binding?.autoCapitalizeRadio?.isChecked = false
            autoCapitalizeEnabled = false
        }
        // The banner loads only if AnalyticsLogger.shouldShowAds allows it and
        // "settingBannerAdsShow" is true or unset; otherwise the container is hidden and takes no
        // space.
        if (AnalyticsLogger.shouldShowAds(this) && preferences?.getBooleanPref("settingBannerAdsShow", true)!!) {
            BannerAdManager(this).loadBanner(binding!!.bannerContainer, false)
            binding!!.bannerContainer.setBackgroundColor(this.resources.getColor(R.color.bg_color))
        } else binding!!.bannerContainer.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The secure setting holds the current keyboard as a flattened "package/class" string,
        // which unflattenFromString turns back into a ComponentName for the comparison below.
        val defaultInputMethod =
            ComponentName.unflattenFromString(Settings.Secure.getString(this.contentResolver, "default_input_method"))
        // Send the user back to onboarding while this keyboard is not the default input method
        if (ComponentName(
                this,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
            ) != defaultInputMethod
        ) {
            // This activity is not finished, so it stays beneath onboarding, and because the check
            // runs on every resume, coming back here without switching keyboards opens onboarding
            // again.
            val i = Intent(this, OnboardingScreen::class.java)
            i.putExtra("screenPosition", "fromOther")
            startActivity(i)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        const val defaultFlag = false
    }
}
