package app.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.AppPrefs
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * lang is a Ref, so the language read is the one held at click time, not at construction.
 */
class LanguageClickListener(
        val lang: Ref.ObjectRef<String>,
        alertDialog: AlertDialog,
        val fragment: HomeFragment,
) : View.OnClickListener {

    val dialog: Dialog = alertDialog

    override fun onClick(p0: View) {
        val KneglishLang = lang.element
        val context = fragment.requireContext()
        // Creates AppPrefs on first use, with prefs in the package-named file in mode 0 (private),
        // so setLanguage never meets a null instance.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(context)
            AppPrefs.prefs = context.getSharedPreferences(context.packageName, 0)
        }
        AppPrefs.instance!!.setLanguage(KneglishLang)

        // The string is used as a language code, e.g. "en".
        val locale = Locale(KneglishLang)
        Locale.setDefault(locale)
        val configuration = Configuration()
        // Updates this context's resources only; other screens learn of the change through the
        // main_refresh local broadcast.
        configuration.locale = locale
        fragment.requireContext().resources
                .updateConfiguration(configuration, fragment.requireActivity().resources.displayMetrics)

        val intent = Intent("main_refresh")
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)

        // Refresh the visible labels in the newly selected language
        fragment.binding.content.detailText.text = fragment.resources.getString(2131951658)
        fragment.binding.content.titleText.text = fragment.resources.getString(2131951998)
        fragment.binding.content.subtitleText.text = fragment.resources.getString(2131952008)
        fragment.binding.content.headerText.text = fragment.resources.getString(2131951774)
        fragment.binding.content.footerText.text = fragment.resources.getString(2131951980)
        fragment.binding.navigation.footerText.text = fragment.resources.getString(2131951659)
        fragment.binding.navigation.birthdayText.text = fragment.resources.getString(2131951957)
        fragment.binding.navigation.genderText.text = fragment.resources.getString(2131951981)
        fragment.binding.navigation.phoneText.text = fragment.resources.getString(2131951854)
        fragment.binding.navigation.addressText.text = fragment.resources.getString(2131951955)
        fragment.binding.navigation.emailText.text = fragment.resources.getString(2131951751)

        // Dismissed only after every label is rewritten.
        dialog.dismiss()
    }
}
