/*
 * A second click dispatcher keyed by kind, in which the integer selects a handler and target is
 * cast to the screen that handler needs. Kind 0 opens the language screen from MainActivity, 1
 * selects the custom tab on the customize screen, 2 moves from the success screen to fonts, and 3
 * closes the typing test. Kind 4 applies a custom key style and opens the success screen, and any
 * other kind copies the translation input to the clipboard. A kind paired with the wrong target
 * type fails with ClassCastException at click time.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import ads.BannerAdManager
import ads.InterstitialAdManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Toast
import app.callbacks.DispatchingCallback
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.home.KeysFragment
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import app.ui.translate.TranslateFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.FontClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService

class ClickListenerS(val kind: Int, val target: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			0 -> MainActivity.openLanguageScreen(target as MainActivity, v)
			1 -> (target as CustomizeClass).apply {
					AnalyticsLogger.logEvent(this, "customize_customized_btn")
					AppPrefs.setUserActionCounter(AppPrefs.getUserActionCounter() + 1)
					// Highlights the custom tab and greys out the gradient and theme tabs before
					// moving the pager to page 1, so the tab styling and the page stay in step.
					binding.customTab.setBackgroundResource(R.drawable.customzie_btn_bg)
					binding.customTabText.setTextColor(
						resources.getColor(
							R.color.black
						)
					)
					binding.gradientTabText.setTextColor(
						resources.getColor(
							R.color.greycolor3
						)
					)
					binding.gradientTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
					binding.themeTabText.setTextColor(
						resources.getColor(
							R.color.greycolor3
						)
					)
					binding.themeTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
					binding.viewPager.currentItem = 1
				}
			2 -> {
				AnalyticsLogger.logEvent(target as SusscefullActivity, "custom_keyboard_fonts_btn")
				// Same hand-off as the image and gradient buttons: send the CustomOrThemeScreen
				// broadcast, open the next screen, then finish this one.
				LocalBroadcastManager.getInstance(target as SusscefullActivity)
					.sendBroadcast(
						Intent(
							"CustomOrThemeScreen"
						)
					)
				(target as SusscefullActivity).startActivity(
					Intent(
						target as SusscefullActivity,
						FontClass::class.java
					)
				)
				(target as SusscefullActivity).finish()
			}
			3 -> {
				(target as TypingTestKeyboardActivity).apply {
					AnalyticsLogger.logEvent(this, "text_keyboard_back_btn")
					// Sets the shared runningActivity flag before finishing. It then also finishes
					// any activity cached in AppCache.typingActivity and clears that reference so
					// it is not held after closing.
					MainActivity.runningActivity = true
					AppPrefs.setUserActionCounter(AppPrefs.getUserActionCounter() + 1)
					finish()
					val typingActivity = AppCache.typingActivity
					if (typingActivity != null) {
						typingActivity.finish()
						AppCache.typingActivity = null
					}
				}
			}
			4 -> (target as KeysFragment).apply {
				// pendingClick debounces taps. It is cleared on entry and set again by the
				// coroutine 2500 ms later, so any tap within that window returns at once.
				if (!pendingClick) return@apply
				pendingClick = false
				// With the new-theme interstitial flag on, the counter is set to 100 and
				// DispatchingCallback with code 7 takes over. The key style is not applied in this
				// branch.
				if (AppPrefs.isNewCustomThemeInterstitialAds()) {
					AppPrefs.setUserActionCounter(100)
					InterstitialAdManager.getInstance()
						.showAd(requireActivity(), DispatchingCallback(7, this))
				} else {
					// Apply the chosen key style, capture a preview of the keyboard and open SusscefullActivity
					if (prefs != null) {
						if (BannerAdManager.isNetworkAvailable(requireActivity())) {
							AppPrefs.setSelectKeyType(AppPrefs.getThemeCategory())

							// The chosen key background is stored in a static field on the
							// keyboard service.
							TechAmharicKeyboardService.customKeyboardBg = keyBackground
							if (AppPrefs.instance != null) {
								AppPrefs.setCustomKeyKb(true)
							}
							// With no cached keyHeight, the corner radius starts at 5.
							if (AppCache.keyHeight == 0 && prefs != null) {
								AppPrefs.setKeyboardButtonRound(5.0F)
							}
							// A non-zero keyHeight selects a simple key style (category 1) with a
							// radius chosen by index: for example, 1 gives 40, 3 gives 20 and 5
							// gives 80, while indexes above 5 leave the stored radius unchanged.
							// Otherwise a non-zero keyWidth selects a custom key (category 7).
							// When both are zero, category 1 is set.
							if (AppCache.keyHeight != 0) {
								AppPrefs.setSimpleKeySelectedPos(AppCache.keyHeight)
								AppPrefs.setThemeCategory(1)
								if (AppCache.keyHeight == 0) {
									if (prefs != null) {
										AppPrefs.setKeyboardButtonRound(5.0F)
									}
								} else if (AppCache.keyHeight == 1) {
									if (prefs != null) {
										AppPrefs.setKeyboardButtonRound(40.0F)
									}
								} else if (AppCache.keyHeight == 2) {
									if (prefs != null) {
										AppPrefs.setKeyboardButtonRound(30.0F)
									}
								} else if (AppCache.keyHeight == 3) {
									if (prefs != null) {
										AppPrefs.setKeyboardButtonRound(20.0F)
									}
								} else if (AppCache.keyHeight == 4) {
									if (prefs != null) {
										AppPrefs.setKeyboardButtonRound(10.0F)
									}
								} else if (AppCache.keyHeight == 5) {
									if (prefs != null) {
										AppPrefs.setKeyboardButtonRound(80.0F)
									}
								}
							} else if (AppCache.keyWidth != 0) {
								AppPrefs.setCustomKeySelectedPos(AppCache.keyWidth)
								AppPrefs.setThemeCategory(7)
								if (prefs != null) {
									AppPrefs.setKeySelectedCustomKey(AppCache.keyWidth)
								}
							} else if (AppCache.keyHeight == 0) {
								AppPrefs.setThemeCategory(1)
							}

							// Renders the preview layout into an ARGB_8888 bitmap of its current
							// size and caches it in AppCache. Bitmap.createBitmap throws if the
							// layout has zero width or height, for example before it has been laid
							// out.
							val iv = binding!!.keyboardcustom.keyboardParentLayout
							val bitmap = Bitmap.createBitmap(
								iv.width,
								iv.height, Bitmap.Config.ARGB_8888
							)
							val canvas = Canvas(bitmap)
							iv.draw(canvas)
							AppCache.backgroundBitmap = bitmap
							val intent = Intent(requireActivity(), SusscefullActivity::class.java)
							// The source of the visit is passed to the success screen as the
							// extras from=custom and fromForView=1.
							intent.putExtra("from", "custom")
							intent.putExtra("fromForView", 1)
							startActivity(intent)
						} else {
							startActivity(Intent(requireActivity(), NoInternet::class.java))
						}
					}
				}
				// Re-arms the debounce on the main dispatcher on every path, including the ad path
				// and the path with no prefs.
				CoroutineScope(Dispatchers.Main).launch { delay(2500L); pendingClick = true }

				}
			else -> {
				val fragment = target as TranslateFragment
				val b = fragment.binding
				val text = b.inputText
				// Copies only when the input has non-whitespace content, but the untrimmed text is
				// what goes to the clipboard, under the label text.
				if (!text.getText().toString().trim({ it <= ' ' }).isEmpty()) {
					val clipBoard =
						fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
					val clipData = ClipData.newPlainText("text", text.getText())
					clipBoard.setPrimaryClip(clipData)
					Toast.makeText(
						fragment.requireContext(),
						"Copied to clipboard",
						Toast.LENGTH_SHORT
					)
						.show()
				} else {
					Toast.makeText(
						fragment.requireContext(),
						"Write something to copy",
						Toast.LENGTH_SHORT
					).show()
				}
			}
		}
	}
}
