/*
 * Routes a view click to one of several screen-specific handlers, chosen by the integer kind given
 * at construction, with target cast to the screen that kind expects. Kind 0 closes the main
 * drawer, 1 opens the theme preview on the customize screen, 2 runs the splash start button, and 3
 * jumps from the success screen to the theme tab. Kind 4 toggles key borders, 5 checks the default
 * keyboard before opening fonts, 6 starts a translation, and any other kind clears a search field.
 * If the kind and the target type do not match where the listener is created, the cast throws
 * ClassCastException on click.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import ads.BannerAdManager
import ads.InterstitialAdHelper
import ads.InterstitialAdManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.background.ThemePreviewSheet
import app.background.ThemeSheet
import app.callbacks.FontsAdCallback
import app.callbacks.TranslationResultHandler
import app.home.HomeFragment
import app.launch.AdResultCallback
import app.prefs.AppPrefs
import app.prefs.TranslateAsyncTask
import app.search.ClearableFragment
import app.support.AnalyticsLogger
import app.support.AppCache
import app.ui.translate.TranslateFragment
import app.ui.translate.TranslationAdCallback
import app.ui.translate.TranslationResultCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class ButtonClickListener(val kind: Int, val target: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			0 -> MainActivity.closeDrawer(target as MainActivity, v)
			1 -> (target as CustomizeClass).apply {
				AnalyticsLogger.logEvent(this, "customize_apply_btn")
				// Each apply tap raises the shared user-action counter by one, reading it from
				// AppPrefs and then writing it back.
				AppPrefs.setUserActionCounter(AppPrefs.getUserActionCounter() + 1)
				if (BannerAdManager.isNetworkAvailable(target as CustomizeClass)) {
					// When the keyboard is not yet ready, both cached key positions are reset to
					// 0. Otherwise the ready flag is cleared. Either way only-wallpaper mode is
					// turned on before the preview opens.
					val keyboardReady = AppCache.keyboardReady
					if (!keyboardReady) {
						AppCache.keyWidth = 0
						AppCache.keyHeight = 0
						AppPrefs.setOnlyWallpaper(true)
					} else if (keyboardReady) {
						AppCache.keyboardReady = false
						AppPrefs.setOnlyWallpaper(true)
					}
					val preview = ThemePreviewSheet()
					// The preview gets the cached keyWidth, which is always 0 on the not-ready
					// path because it was just reset.
					preview.customKeyPosition = AppCache.keyWidth
					preview.show(supportFragmentManager, "")
				} else {
					// Without a network the preview is never shown, and the no-internet screen
					// opens instead.
					startActivity(Intent(target as CustomizeClass, NoInternet::class.java))
				}
			}
			2 -> {
				// Any exception in this block falls back to routing straight to the next screen,
				// so the splash does not stall. This includes the casts and the prefs force
				// unwrap.
				try {
					(target as PreSplashActivity).binding.loadingView.setVisibility(View.VISIBLE)
					(target as PreSplashActivity).binding.startButton.setVisibility(View.INVISIBLE)
					AnalyticsLogger.logEvent(target as PreSplashActivity, "splash_btn_start")
					val clickAnimation = AlphaAnimation(1f, 0.6f)
					// The button is disabled for 3000 ms so repeated taps cannot start the ad or
					// the routing twice, and it turns itself back on after that delay.
					v.isEnabled = false
					v.postDelayed({ v.isEnabled = true }, 3000L)
					if ((target as PreSplashActivity).prefHelper != null) {
						// When preferences exist, the counter is set to 5 rather than incremented.
						AppPrefs.setUserActionCounter(5)
					}
					// Stays null when no preferences are available, so the next screen opens directly
					var adResult: Unit? = null
					if ((target as PreSplashActivity).prefHelper != null) {
						// The stored flag defaults to 1, so a missing key shows the interstitial;
						// any other value routes directly.
						val showAd = AppPrefs.prefs!!
							.getInt(
								"showSplashAppOpenOrInterstialAd",
								1
							)
						if (showAd == 1) {
							// The helper singleton is created lazily on first use.
							// AdResultCallback receives the clicked view and the activity.
							if (InterstitialAdHelper.instance == null) {
								InterstitialAdHelper.instance = InterstitialAdHelper()
							}
							InterstitialAdHelper.instance!!.showAd(
								(target as PreSplashActivity),
								AdResultCallback(v, (target as PreSplashActivity))
							)
						} else {
							(target as PreSplashActivity).routeToNextScreen()
						}
						// Marks the preferences branch as handled, whether it showed the ad or
						// routed directly, so the null check below does not route a second time.
						adResult = Unit
					}
					// Reached only when prefHelper is null, and routes straight on.
					if (adResult == null) {
						(target as PreSplashActivity).routeToNextScreen()
					}
				} catch (e: Exception) {
					(target as PreSplashActivity).routeToNextScreen()
				}
			}
			3 -> {
				AnalyticsLogger.logEvent(target as SusscefullActivity, "custom_keyboard_image_btn")
				// The CustomOrThemeScreen broadcast is sent before ThemeScreen opens on tab 2. The
				// success screen then finishes, so going back does not return to it.
				LocalBroadcastManager.getInstance(target as SusscefullActivity).sendBroadcast(
					Intent(
						"CustomOrThemeScreen"
					)
				)
				(target as SusscefullActivity).startActivity(
					Intent(
						target as SusscefullActivity,
						ThemeScreen::class.java
					).putExtra("tabNo", 2)
				)

				(target as SusscefullActivity).finish()
			}
			4 -> (target as ThemeSheet).apply {
				// lastIndex is a two-state toggle in which 0 means borders on. A tap from 0 sets
				// it to 1 and turns borders off; any other value turns them back on. The radio,
				// the stored preference and the icon are updated together.
				if (lastIndex == 0) {
					lastIndex = 1
					binding!!.radio.isChecked = false
					AppPrefs.setKeyBorder(false)
					binding!!.rightIcon.setImageResource(R.drawable.ic_off_toggle)
				} else {
					lastIndex = 0
					binding!!.radio.isChecked = true
					AppPrefs.setKeyBorder(true)
					binding!!.rightIcon.setImageResource(R.drawable.ic_on_toggle)
				}
			}
			5 -> (target as HomeFragment).apply {
				val context = requireContext()
				// Reads the system's current default input method as a ComponentName. It is then
				// compared for equality with this app's keyboard service component.
				val defaultInputMethod =
					ComponentName.unflattenFromString(
						Settings.Secure.getString(
							context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
						)
					)
				val keyboardComponent = ComponentName(
					context,
					"com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
				)
				Log.d("TAG", "isInputMethodEnabled: $keyboardComponent \n$defaultInputMethod")
				// If another keyboard is the default, the activity is told to watch focus and the
				// picker is shown instead of the fonts screen.
				if (keyboardComponent != defaultInputMethod) {
					if (activity != null) {
						if (activity is MainActivity) {
							(activity as MainActivity?)?.setCheckingfocusing(true)
						}
					}
					showKeyboardPicker()
				} else {
					// resumed is a one-shot gate. It is cleared here, so further taps do nothing
					// until it is set again.
					if (resumed) {
						resumed = false
						if (BannerAdManager.isNetworkAvailable(requireContext())) {
							val fontsList = AppCache.fontsList
							// A font list with zero or one entry counts as not loaded. Remote
							// config is then fetched with a 0-second minimum interval, and the
							// fonts string is stored and parsed into AppCache asynchronously,
							// without holding up the navigation below.
							if (fontsList.isEmpty() || fontsList.size <= 1) {
								FirebaseApp.initializeApp(requireActivity())
								val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
								val configSettings = FirebaseRemoteConfigSettings.Builder()
									.setMinimumFetchIntervalInSeconds(0L)
									.build()
								firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
								firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
									val fontsStorage = firebaseRemoteConfig.getString("fonts")
									AppPrefs.setFontsStorage(fontsStorage)
									Log.e("checkingfontsstorage", AppPrefs.getFontsStorage())
									AppCache.loadFonts(AppPrefs.getFontsStorage())
								}
							}
						}
						// fontsmaininter defaults to true, so the interstitial with
						// FontsAdCallback is shown unless the flag is explicitly false. This
						// choice is made whether or not the network was available.
						if (AppPrefs.prefs!!
								.getBoolean("fontsmaininter", true)
						) {
							InterstitialAdManager.getInstance().showAd(
								requireActivity(), FontsAdCallback(this)
							)
						} else {
							startActivity(Intent(activity, FontClass::class.java))
						}
					}
				}
			}
			6 -> (target as TranslateFragment).apply {
				AnalyticsLogger.logEvent(requireContext(), "TranslationFragment_btn_translationBtn")
				// Input made only of characters at or below a space counts as empty and gets an
				// inline error instead of a request.
				if (binding.inputText.getText().toString().trim({ it <= ' ' }).equals("")) {
					binding.inputText.setError("Please enter some text to translate")
				} else {
					// When the ad flag is on (it defaults to false), translation is left to
					// TranslationAdCallback. Otherwise the output is hidden, the soft keyboard
					// closed, and the raw text sent with the source and target languages to the
					// async task. Its result reaches TranslationResultHandler through
					// TranslationResultCallback.
					if (AppPrefs.prefs!!.getBoolean("translate_show_interstial_ad", false)) {
						InterstitialAdManager.getInstance()
							.showAd(hostActivity, TranslationAdCallback(this))
					} else {
						binding.outputContainer.setVisibility(View.GONE)
						(requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
							.hideSoftInputFromWindow(binding.inputText.getWindowToken(), 0)
						val resultHandler = TranslationResultHandler(this)
						val translateTask = TranslateAsyncTask()
						translateTask.listener = TranslationResultCallback(this, resultHandler)
						translateTask.execute(binding.inputText.getText().toString(), sourceLanguage, targetLanguage)
					}
				}
			}
			else -> {
				// With a search field present, its text is cleared and the results refreshed; with
				// none, nothing happens.
				val searchInput = (target as ClearableFragment).searchInput
				if (searchInput != null) {
					val text: Editable? = searchInput.getText()
					text?.clear()
					(target as ClearableFragment).refreshResults()
				}
			}
		}
	}
}
