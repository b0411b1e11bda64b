/*
 * Shared activity base for the app's screens, covering soft-keyboard control, locale switching
 * through AppPrefs, store, share, mail and privacy-policy intents, clipboard copy and a five-star
 * rating dialog. The rating flow runs in order: ratUsDialog shows the dialog and keeps the chosen
 * star count in a shared Ref.IntRef. The submit button passes that holder to handleRatUsClick,
 * which delegates to onRatUsSubmit. That branch then calls back into the activity's private
 * withUsingIntent or opens the store page. loadLocale and setLocale both create the AppPrefs
 * singleton lazily, so either may run first.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import base.HostActivity
import com.google.android.gms.internal.measurement.K3_2
import app.prefs.AppPrefs
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

open class BaseClass : HostActivity() {

    /**
     * Static helpers take the activity as a parameter, so they can reach its private members and
     * system services without holding a reference of their own.
     */
    companion object {

        /**
         * SHOW_IMPLICIT asks for the keyboard only as a soft request, unlike keyboardUp, which
         * forces it.
         */
        private fun showSoftInputFor(bc: BaseClass, typeText: EditText) {
            val imm = bc.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(typeText, InputMethodManager.SHOW_IMPLICIT)
        }

        // 1-3 stars ask for feedback by e-mail, 4-5 stars open the store page
        private fun onRatUsSubmit(ratus: Ref.IntRef, bc: BaseClass, dialog: Dialog, view: View) {
            // Star values outside 0 to 5 match no branch, so submit does nothing and the dialog
            // stays open.
            val star = ratus.element
            when (star) {
                1 -> {
                    bc.withUsingIntent()
                    dialog.cancel()
                    dialog.dismiss()
                }
                2 -> {
                    bc.withUsingIntent()
                    dialog.cancel()
                    dialog.dismiss()
                }
                3 -> {
                    bc.withUsingIntent()
                    dialog.cancel()
                    dialog.dismiss()
                }
                4 -> {
                    // The market: URI needs an installed store app; when none handles it,
                    // ActivityNotFoundException falls back to the web URL for the same package.
                    val apiPackage = bc.packageName.toString()
                    try {
                        bc.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$apiPackage")))
                    } catch (anf: ActivityNotFoundException) {
                        bc.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=$apiPackage")
                            )
                        )
                    }
                    dialog.cancel()
                    dialog.dismiss()
                }
                5 -> {
                    val apiPackage = bc.packageName.toString()
                    try {
                        bc.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$apiPackage")))
                    } catch (anf: ActivityNotFoundException) {
                        bc.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=$apiPackage")
                            )
                        )
                    }
                    dialog.cancel()
                    dialog.dismiss()
                }
                // A zero rating only shows a toast and leaves the dialog open so the user can pick
                // a star.
                0 -> {
                    Toast.makeText(bc, "Please Rate First", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun handleRatUsClick(ratus: Ref.IntRef, bc: BaseClass, dialog: Dialog, view: View) {
            onRatUsSubmit(ratus, bc, dialog, view)
        }

        @JvmStatic
        fun showKeyboard(bc: BaseClass, text: EditText) {
            showSoftInputFor(bc, text)
        }
    }

    /**
     * True after keyboardUp and false after keyboardDown; it records the last call, not the real
     * keyboard state.
     */
    var upp = true
    var keyboardBrodCast: BroadcastReceiver? = null


    /**
     * Mail failures are silenced: no matching app means resolveActivity returns null and nothing
     * starts, and any other exception is caught.
     */
    private fun withUsingIntent() {
        try {
            val i = Intent(Intent.ACTION_SENDTO)
            i.data = Uri.parse("mailto:")
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            i.putExtra(Intent.EXTRA_SUBJECT, "" + resources.getString(R.string.app_name) + " FeedBack")
            try {
                if (i.resolveActivity(packageManager) != null)
                    startActivity(i)
            } catch (ex: ActivityNotFoundException) {
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Checks the older storage permission; checkStoragePermission13 checks the media-images
     * permission that newer Android versions use instead.
     */
    fun checkStoragePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun checkStoragePermission13(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Hiding uses the EditText's window token, so the field must be attached to a window for this
     * to have any effect.
     */
    open fun keyboardDown(typeText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(typeText.windowToken, 0)
        upp = false
    }

    open fun keyboardUp(typeText: EditText) {
        Log.e("checkingmykeyboardup", "" + MainActivity.runningActivity)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(typeText, InputMethodManager.SHOW_FORCED)
        upp = true
    }


    /**
     * Re-applies the saved language by passing it to setLocale, which also writes it back to
     * preferences.
     */
    open fun loadLocale() {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        }
        val langSaved: String = AppPrefs.getAppLanguage()
        setLocale(langSaved)
    }


    /**
     * This overload is only called for activities declared with a persistable mode; ordinary
     * launches go through onCreate(Bundle?).
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Focus and the visible soft-input mode are set first, then the show request is delayed 100 ms
     * so it runs after the field has been laid out and focused.
     */
    fun openFistTimeKeyboard(typeText: EditText) {
        typeText.requestFocus()
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        typeText.postDelayed({
            showKeyboard(this, typeText)
        }, 100)
    }


    /**
     * Uses the same market:-then-web fallback as the rating flow, but with a publisher search
     * instead of a package page.
     */
    fun openMorApps() {
        try {
            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher")))
        } catch (anfe: ActivityNotFoundException) {
            this.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://play.google.com/store/apps/search?q=pub:email"
                    )
                )
            )
        }
    }

    /**
     * The intent is resolved against this activity's package manager but started from the given
     * context; every exception is swallowed.
     */
    fun privacyPolicy(context: Context) {
        try {
            val uri = Uri.parse(getString(R.string.privacyPolicy))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "Privacy policy page is not found!", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (_: Exception) {
        }
    }


    /**
     * ratus starts at 4, so pressing submit without touching any star takes the store branch. For
     * example, tapping star3 sets ratus to 3, and submit then opens the feedback mail.
     */
    fun ratUsDialog(context: Context) {
        val ratus = Ref.IntRef()
        ratus.element = 4
        val seo = AlertDialog.Builder(context, R.style.ratDialog)
        val inflay: LayoutInflater = layoutInflater
        val dialoge = inflay.inflate(R.layout.ratus_layout, null)
        seo.setView(dialoge)
        val dialog = seo.create()
        dialog.show()


        // The views are looked up after show(), once the dialog's content view has been installed.
        val submitText: TextView = dialog.findViewById(R.id.submitText)
        val star1 = dialog.findViewById<SwitchCompat>(R.id.star1)
        val star2 = dialog.findViewById<SwitchCompat>(R.id.star2)
        val star3 = dialog.findViewById<SwitchCompat>(R.id.star3)
        val star4 = dialog.findViewById<SwitchCompat>(R.id.star4)
        val star5 = dialog.findViewById<SwitchCompat>(R.id.star5)

        // Each star listener checks the stars below it, clears the stars above it and stores its
        // own number. The exception is star1 when it is unchecked, which clears every star and
        // stores 0.
        star1.setOnClickListener {
            if (star1.isChecked) {
                ratus.element = 1
            } else {
                ratus.element = 0
                star2.isChecked = false
                star3.isChecked = false
                star4.isChecked = false
                star5.isChecked = false
            }
        }
        star2.setOnClickListener {
            if (star2.isChecked) {
                star1.isChecked = true
                star3.isChecked = false
                star4.isChecked = false
                star5.isChecked = false
            } else {
                star1.isChecked = true
                star5.isChecked = false
                star3.isChecked = false
                star4.isChecked = false
            }
            ratus.element = 2
        }
        star3.setOnClickListener {
            if (star3.isChecked) {
                star1.isChecked = true
                star2.isChecked = true
                star4.isChecked = false
                star5.isChecked = false
            } else {
                star1.isChecked = true
                star2.isChecked = true
                star5.isChecked = false
                star3.isChecked = false
                star4.isChecked = false
            }
            ratus.element = 3
        }
        star4.setOnClickListener {
            if (star4.isChecked) {
                star2.isChecked = true
                star3.isChecked = true
                star1.isChecked = true
                star5.isChecked = false
            } else {
                star2.isChecked = true
                star3.isChecked = true
                star1.isChecked = true
                star5.isChecked = false
            }
            ratus.element = 4
        }
        star5.setOnClickListener {
            if (star5.isChecked) {
                star2.isChecked = true
                star3.isChecked = true
                star1.isChecked = true
                star4.isChecked = true
            } else {
                star2.isChecked = true
                star3.isChecked = true
                star1.isChecked = true
                star4.isChecked = true
                star5.isChecked = false
            }
            ratus.element = 5
        }

        // The same Ref.IntRef is shared by all the listeners, so submit reads whatever the last
        // star tap stored.
        submitText.setOnClickListener { view -> handleRatUsClick(ratus, this, dialog, view) }

        // The window layout is set after show(), giving a full-width, content-height dialog
        // centred vertically.
        val window = dialog.window
        window?.setGravity(Gravity.CENTER_VERTICAL)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The language is saved before it is applied. Locale.setDefault changes the default for the
     * whole process, and updateConfiguration only affects resources read afterwards, so views
     * already inflated keep their old strings.
     */
    open fun setLocale(lang: String) {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        }
        AppPrefs.setAppLanguage(lang)
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    /**
     * Any failure while building or launching the share chooser is caught and dropped.
     */
    fun shareMayApp() {
        try {
            val shareBody = "Let me recommend you this application https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.setType("text/plain")
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.app_name) + " App"
            )
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody.format())
            startActivity(Intent.createChooser(sharingIntent, "choose one"))
        } catch (x: Exception) {
            x.toString()
        }
    }

    /**
     * Text that is only whitespace counts as empty, but the untrimmed text is what goes to the
     * clipboard.
     */
    fun textCopy(typeText: EditText) {
        if (typeText.text.toString().trim().length > 0
        ) {

            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", typeText.text)
            clipboard.setPrimaryClip(clip)
            val toast = getString(R.string.copy_text)
            // K3_2.v holds the time of the last copy toast. Two copies 1000 ms apart both reach
            // the clipboard, but only the first shows a toast, because 2500 ms has not yet passed.
            if (Date().time - K3_2.v > 2500) {
                K3_2.v = Date().time
                Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()

            }
        } else {
            Toast.makeText(this, "Write something to copy", Toast.LENGTH_SHORT).show();
        }

    }

}
