/*
 * A third click dispatcher keyed by kind, over an untyped target. Kind 0 hides the keyboard and
 * opens the drawer, 1 selects the theme tab on the customize screen, 2 opens ThemeScreen on tab 1
 * from the success screen, 3 closes the keyboard bottom sheet, and any other kind copies the
 * translated output to the clipboard. Each kind must be paired with the matching target type, or
 * the cast fails on click.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.background.KeyboardBottomSheet
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.ui.translate.TranslateFragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SusscefullActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

class CloseClickListener(val kind: Int, val target: Any) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			0 -> MainActivity.hideKeyboardAndOpenDrawer(target as MainActivity, v)
			1 -> (target as CustomizeClass).apply {
					AnalyticsLogger.logEvent(this, "customize_customized_btn")
					AppPrefs.setUserActionCounter(AppPrefs.getUserActionCounter() + 1)
					// The theme tab is highlighted and the other two greyed, then the pager moves
					// to page 2, so the styling and the page stay in step.
					binding.themeTab.setBackgroundResource(R.drawable.customzie_btn_bg)
					binding.themeTabText.setTextColor(
						resources.getColor(
							R.color.black
						)
					)
					binding.customTabText.setTextColor(resources.getColor(R.color.greycolor3))
					binding.customTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
					binding.gradientTabText.setTextColor(resources.getColor(R.color.greycolor3))
					binding.gradientTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
					binding.viewPager.setCurrentItem(2)
				}
			2 -> {
				AnalyticsLogger.logEvent(target as SusscefullActivity, "custom_keyboard_gradient_btn")
				// Same order as the other success-screen buttons: broadcast first, then open the
				// target tab, then finish.
				LocalBroadcastManager.getInstance(target as SusscefullActivity).sendBroadcast(
					Intent(
						"CustomOrThemeScreen"
					)
				)
				(target as SusscefullActivity).startActivity(
					Intent(
						target as SusscefullActivity,
						ThemeScreen::class.java
					).putExtra("tabNo", 1)
				)

				(target as SusscefullActivity).finish()
			}
			3 -> {
				(target as KeyboardBottomSheet).apply {

					val input = binding!!.input
					// Soft input is hidden with the input field's window token before dismiss,
					// while that token still belongs to a shown window.
					val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(input.windowToken, 0)

					dismiss()
				}
			}
			else -> {
				val fragment = target as TranslateFragment
				val b = fragment.binding
				// Output that is blank after trimming only shows a toast. Otherwise the output
				// plus one trailing space is copied, so "hello" becomes "hello ".
				if (b.outputText.getText().toString().trim({ it <= ' ' }).isEmpty()) {
					Toast.makeText(
						fragment.requireContext(),
						"Write something to copy",
						Toast.LENGTH_SHORT
					).show()
				} else {
					val clipData =
						ClipData.newPlainText("text", b.outputText.getText().toString() + " ")
					val clipboard =
						fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
					clipboard.setPrimaryClip(clipData)
					Toast.makeText(
						fragment.requireContext(),
						"Copied to clipboard",
						Toast.LENGTH_SHORT
					)
						.show()
				}
			}
		}
	}
}
