/*
 * Applies a language picked in a dialog. The click saves the choice through AppPrefs and switches
 * the default locale and the fragment's resources to it. It then broadcasts "main_refresh"
 * locally, rewrites the home screen's labels from the updated resources and dismisses the dialog.
 * lang is a Ref, so the selection can change after this listener is built, and each click reads
 * its current value.
 */
package app.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import kotlin.jvm.internal.Ref
import java.util.Locale

class LanguageClickListener(
        val lang: Ref.ObjectRef<String>,
        alertDialog: AlertDialog,
        val fragment: HomeFragment,
) : View.OnClickListener {

    val dialog: Dialog = alertDialog

    override fun onClick(view: View) {
        val language = lang.element
        val context = fragment.requireContext()
        // Creates the shared AppPrefs and its private SharedPreferences, named after the package,
        // when nothing has created them yet, so setLanguage always has storage to write to.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.prefs = context.getSharedPreferences(context.packageName, 0)
        }
        AppPrefs.instance!!.setLanguage(language)

        // The stored string is used as the language code; for example "en" yields a Locale whose
        // language is en and whose country is empty.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        // The new Configuration carries only the locale, and getString calls made after this point
        // resolve against it; the label updates below depend on this order.
        fragment.requireContext().resources
                .updateConfiguration(configuration, fragment.requireActivity().resources.displayMetrics)

        val intent = Intent("main_refresh")
        // The broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process for the action "main_refresh".
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)

        // Refresh the visible labels in the newly selected language
        fragment.binding.content.detailText.text = fragment.resources.getString(R.string.amharic_keyboardd)
        fragment.binding.content.titleText.text = fragment.resources.getString(R.string.test_keyboard)
        fragment.binding.content.subtitleText.text = fragment.resources.getString(R.string.themes)
        fragment.binding.content.headerText.text = fragment.resources.getString(R.string.guide)
        fragment.binding.content.footerText.text = fragment.resources.getString(R.string.settings)
        fragment.binding.navigation.footerText.text = fragment.resources.getString(R.string.amharic_keyboarddraw)
        fragment.binding.navigation.birthdayText.text = fragment.resources.getString(R.string.rate_us)
        fragment.binding.navigation.genderText.text = fragment.resources.getString(R.string.share_app)
        fragment.binding.navigation.phoneText.text = fragment.resources.getString(R.string.more_app)
        fragment.binding.navigation.addressText.text = fragment.resources.getString(R.string.privacy_policy)
        fragment.binding.navigation.emailText.text = fragment.resources.getString(R.string.exit)

        // The dialog is dismissed last, after the preference, locale and label updates have all
        // run.
        dialog.dismiss()
    }
}
