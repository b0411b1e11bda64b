/*
 * Runs the app's main screen: it shows HomeFragment inside a drawer layout and sends header and
 * drawer clicks to static helpers in the companion object, which take the activity as an argument.
 * Two local broadcast receivers tie it to other parts of the app. "activityBroad" opens
 * SettingScreen once and finishes this activity, and "main_refresh" rewrites two header labels
 * after a language change. The lifecycle callbacks keep the shared runningActivity flag in step
 * with whether the screen is active. Each resume checks for an immediate Play in-app update and
 * fetches the Remote Config "fonts" string into AppPrefs.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import startup.AppInitializer
import app.prefs.AppPrefs
import app.support.AnalyticsLogger
import app.support.AppCache
import app.binding.MainDrawerBinding
import app.background.ExitDialogFragment
import app.home.HomeFragment
import app.ui.translate.TranslateFragment
import ads.InterstitialAdManager

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.GravityCompat

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.IntroSideScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.PreSplashActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TranslatorActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import kotlin.jvm.internal.Ref

/**
 * Also acts as a View.OnClickListener, so any view given this activity as its listener opens
 * IntroSideScreen.
 */
class MainActivity : BaseClass(), View.OnClickListener {
    lateinit var translatorFragment: TranslateFragment
    /**
     * Stays 0 until the first "activityBroad" broadcast arrives and then becomes 1, so repeated
     * broadcasts cannot launch SettingScreen twice; onDestroy sets it back to 0.
     */
    var oneTimeOpenSetting = 0
    @JvmField var checkingfocusing = false
    private var activityBroadReceiver: BroadcastReceiver? = null

    fun setCheckingfocusing(value: Boolean) {
        checkingfocusing = value
    }

    fun closeDrawerAndShowPrivacy(it: View?) = closeDrawerAndShowPrivacy(this, it)
    /**
     * Request code that onRequestPermissionsResult compares against to spot the notification
     * permission reply.
     */
    var NOTIFICATION_PERMISSION_REQUEST_CODE = 1122
    var languageChaged = false
    var myPrefHelper: AppPrefs? = null
    private var app_UpdateManager: AppUpdateManager? = null
    /**
     * Request code passed to startUpdateFlowForResult for the immediate update flow.
     */
    var inAppUpdateCode = 22
    lateinit var binding: MainDrawerBinding

    /**
     * Creates a fresh AppUpdateManager on each call and asks Play for update info. The flow starts
     * only when the reported availability equals 2 and an IMMEDIATE update is allowed. In any
     * other case nothing happens and the user stays on this screen.
     */
    private fun callInAppUpdateForcely() {
        app_UpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = app_UpdateManager!!.appUpdateInfo
        try {
            // The listener runs later, once the Play task completes, and not inside this call.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == 2
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    app_UpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        inAppUpdateCode
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The helpers take the activity and the clicked view as explicit parameters, so click lambdas
     * only forward to them. None of them reads the view argument.
     */
    companion object {
        @JvmField
        var runningActivity: Boolean = false
        @JvmField
        var keyboardFromBottomSheet = false
        @JvmField
        var activitycheck = false
        /**
         * Applies the language held in selectedLanguage. It marks the change, calls setLocale,
         * broadcasts "main_refresh" so the registered receiver relabels the header, then reloads
         * the drawer texts from resources. The dialog is dismissed only after all labels are
         * updated.
         */
        private fun confirmLanguage(
            selectedLanguage: Ref.ObjectRef<String>,
            dialog: Dialog,
            activityMain: MainActivity,
            it: View?
        ) {
            val languageString = selectedLanguage.element
            activityMain.languageChaged = true
            activityMain.setLocale(languageString)
            // The "main_refresh" receiver only sees this while registered, which onStart does.
            val intent = Intent("main_refresh")
            LocalBroadcastManager.getInstance(activityMain).sendBroadcast(intent)
            // These strings are read after setLocale, so they come from whatever resources that
            // call left in effect.
            activityMain.binding.header.fourthLabel.text =
                activityMain.resources.getString(R.string.sign_in)
            activityMain.binding.settings.footerText.text =
                activityMain.resources.getString(R.string.unlock_features_for_better_performance)
            activityMain.binding.settings.birthdayText.text =
                activityMain.resources.getString(R.string.birthday)
            activityMain.binding.settings.genderText.text =
                activityMain.resources.getString(R.string.gender)
            activityMain.binding.settings.phoneText.text =
                activityMain.resources.getString(R.string.phone_number)
            activityMain.binding.settings.addressText.text =
                activityMain.resources.getString(R.string.address)
            activityMain.binding.settings.emailText.text =
                activityMain.resources.getString(R.string.email)
            dialog.dismiss()
        }

        @JvmStatic fun ignoreClickOnce(it: View?) {

        }

        /**
         * Closes the drawer first and then shows the rate-us dialog from the base class.
         */
        @JvmStatic fun closeDrawerAndRateUs(activityMain: MainActivity, it: View?) {
            activityMain.binding.drawer.closeDrawers()
            activityMain.ratUsDialog(activityMain)
        }

        @JvmStatic fun closeDrawerSilently(activityMain: MainActivity, it: View?) {
            activityMain.binding.drawer.closeDrawers()
        }

        @JvmStatic fun ignoreClick(it: View?) {

        }

        /**
         * Unlike the other drawer actions, this one starts sharing before it closes the drawer.
         */
        @JvmStatic fun closeDrawerAndShareApp(activityMain: MainActivity, it: View?) {
            activityMain.shareMayApp()
            activityMain.binding.drawer.closeDrawers()
        }

        @JvmStatic fun closeDrawerAndOpenMoreApps(activityMain: MainActivity, it: View?) {
            activityMain.binding.drawer.closeDrawers()
            activityMain.openMorApps()
        }

        @JvmStatic fun closeDrawerAndShowPrivacy(activityMain: MainActivity, it: View?) {
            activityMain.binding.drawer.closeDrawers()
            activityMain.privacyPolicy(activityMain)
        }

        @JvmStatic fun closeDrawer(activityMain: MainActivity, it: View?) {
            activityMain.binding.drawer.closeDrawers()
        }

        /**
         * Sends "textRefresh" to any local receivers before TranslatorActivity starts.
         */
        @JvmStatic fun openTranslator(activityMain: MainActivity, it: View?) {
            val intent = Intent("textRefresh")
            LocalBroadcastManager.getInstance(activityMain).sendBroadcast(intent)
            activityMain.startActivity(Intent(activityMain, TranslatorActivity::class.java))
        }

        /**
         * Hides the soft keyboard only when some view has focus, because its window token is
         * needed. After that the drawer opens from the start edge either way.
         */
        @JvmStatic fun hideKeyboardAndOpenDrawer(activityMain: MainActivity, it: View?) {
            val v = activityMain.currentFocus
            if (v != null) {
                (activityMain.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(v.windowToken, 0)
            }
            activityMain.binding.drawer.openDrawer(GravityCompat.START)
        }

        private fun closeDrawerFromMenu(activityMain: MainActivity, it: View?) {
            activityMain.binding.drawer.closeDrawers()
        }

        /**
         * Shows the third row's check mark and hides the other two. It sets the icons and gives
         * the first two labels the applyColor_Text colour and the third the unselectedTab colour,
         * then opens the more-apps page.
         */
        @JvmStatic fun applyColorTheme(activityMain: MainActivity, it: View?) {
            activityMain.binding.header.firstIcon.setImageResource(R.drawable.ic_drawer_rate)
            activityMain.binding.header.secondIcon.setImageResource(R.drawable.share)
            activityMain.binding.header.thirdIcon.setImageResource(R.drawable.ic_rate_us)
            activityMain.binding.header.secondCheck.visibility = View.GONE
            activityMain.binding.header.firstCheck.visibility = View.GONE
            activityMain.binding.header.thirdCheck.visibility = View.VISIBLE
            activityMain.binding.header.firstLabel.setTextColor(
                activityMain.resources.getColor(
                    R.color.applyColor_Text
                )
            )
            activityMain.binding.header.secondLabel.setTextColor(
                activityMain.resources.getColor(
                    R.color.applyColor_Text
                )
            )
            activityMain.binding.header.thirdLabel.setTextColor(
                activityMain.resources.getColor(
                    R.color.unselectedTab
                )
            )
            activityMain.openMorApps()
        }

        /**
         * Clears InterstitialAdManager.boxedTrue and logs an analytics event before LanguageScreen
         * starts.
         */
        @JvmStatic fun openLanguageScreen(activityMain: MainActivity, it: View?) {
            InterstitialAdManager.boxedTrue = false
            AnalyticsLogger.logEvent(activityMain, "language_dialog_main_clicked")
            activityMain.startActivity(Intent(activityMain, LanguageScreen::class.java))
        }

        @JvmStatic fun dismissDialog(dialog: Dialog, it: View?) {
            dialog.dismiss()
        }

        // Names the listener classes use for closeDrawerFromMenu, confirmLanguage and the popup's exit item.
        @JvmStatic fun handleDrawerMenuClick(activityMain: MainActivity, it: View?) = closeDrawerFromMenu(activityMain, it)

        /**
         * The cast is unchecked, so callers must pass a holder whose element is a String or null,
         * as languageDualog does.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun onDialogButtonClick(selectedLanguage: Ref.ObjectRef<*>, dialog: Dialog, activityMain: MainActivity, it: View?) =
            confirmLanguage(selectedLanguage as Ref.ObjectRef<String>, dialog, activityMain, it)

        /**
         * Back here shows the exit dialog instead of finishing, so this item asks for confirmation
         * and then dismisses the popup.
         */
        @JvmStatic fun exitFromPopup(activityMain: MainActivity, window: PopupWindow, it: View?) {
            activityMain.onBackPressed()
            window.dismiss()
        }
    }

    /**
     * Does not call super, so the back key never finishes the activity directly. It always shows
     * ExitDialogFragment, which decides what happens next.
     */
    override fun onBackPressed() {
        val noStyle = ExitDialogFragment.NO_STYLE
        val changeThemeDialog = ExitDialogFragment()
        changeThemeDialog.show(supportFragmentManager, changeThemeDialog.tag)
    }

    override fun onClick(p0: View?) {
        startActivity(Intent(this, IntroSideScreen::class.java))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Inflates the drawer layout and loads the saved locale before super.onCreate. It then sets up
     * prefs, the notification permission, the two local receivers, the home fragment and every
     * click listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        binding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadLocale()
        AppInitializer.initialize()
        super.onCreate(savedInstanceState)
        PreSplashActivity.splashHandled = true
        val keyboardApp = TechAmharicKeyboardService.appInstance
        // Creates the shared AppPrefs instance and its SharedPreferences, named after the package,
        // only when no other screen has created them yet.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        }
        myPrefHelper = AppPrefs.instance
        val fontsList = AppCache.fontsList
        runningActivity = true
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward, so older devices
        // skip this block.
        if (Build.VERSION.SDK_INT >= 33) {
            var b =
                ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED

            if (b) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    NOTIFICATION_PERMISSION_REQUEST_CODE
                )
            } else if (myPrefHelper != null && AppPrefs.prefs!!.getBoolean("isShowNotificationToast", true)) {
                if (myPrefHelper != null) {
                    AppPrefs.setIsShowNotificationToast(false)
                }
                Toast.makeText(this, "Permission already granted", 0).show()
            }
        }

        // Opens the settings screen once when the keyboard asks for it
        keyboardBrodCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "activityBroad") {
                    // The check and the assignment run on the receiver's thread. Only the activity
                    // start and finish are posted to the UI thread.
                    if (oneTimeOpenSetting == 0) {
                        oneTimeOpenSetting = 1
                        runOnUiThread {
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    SettingScreen::class.java
                                ).putExtra("keyboard", "out")
                            )
                            // Finishing here triggers onDestroy, which unregisters both receivers.
                            finish()
                        }
                    }

                }
            }
        }
        // The reference is kept because keyboardBrodCast is reassigned below. Without it, the
        // "activityBroad" receiver could not be unregistered in onDestroy.
        activityBroadReceiver = keyboardBrodCast
        LocalBroadcastManager.getInstance(this).registerReceiver(activityBroadReceiver!!, IntentFilter("activityBroad"))
        // Replaces whatever sits in mainFrame with a new HomeFragment on every onCreate, including
        // recreation after a configuration change.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.mainFrame, HomeFragment(), null)
            commit()
        }
        binding.header.firstRow.setOnClickListener { ignoreClickOnce(it) }
        binding.header.secondRow.setOnClickListener { openTranslator(this, it) }
        binding.header.thirdRow.setOnClickListener { applyColorTheme(this, it) }

        // This second receiver is registered for "main_refresh" in onStart and not here.
        keyboardBrodCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "main_refresh") {
                    binding.header.firstLabel.text = resources.getString((R.string.rate_us))
                    binding.header.secondLabel.text = resources.getString(R.string.more_apps)

                }
            }
        }

        binding.header.languageIcon.setOnClickListener { openLanguageScreen(this, it) }
        binding.header.menuIcon.setOnClickListener { hideKeyboardAndOpenDrawer(this, it) }
        binding.settings.signOut.setOnClickListener { closeDrawer(this, it) }
        binding.settings.genderRow.setOnClickListener { closeDrawerAndShareApp(this, it) }
        binding.settings.birthdayRow.setOnClickListener { closeDrawerAndRateUs(this, it) }
        binding.settings.phoneRow.setOnClickListener { closeDrawerAndOpenMoreApps(this, it) }
        binding.settings.addressRow.setOnClickListener { closeDrawerAndShowPrivacy(this, it) }
        binding.settings.emailRow.setOnClickListener { closeDrawerSilently(this, it) }
        // A view keeps only one click listener, so this assignment is the one in effect for
        // signOut, not the one set earlier.
        binding.settings.signOut.setOnClickListener { closeDrawerFromMenu(this, it) }
        binding.settings.avatar.setOnClickListener { ignoreClick(it) }
    }

    /**
     * Both receivers are force-unwrapped, so this relies on onCreate having assigned both.
     */
    override fun onDestroy() {
        super.onDestroy()
        runningActivity = false
        oneTimeOpenSetting = 0
        LocalBroadcastManager.getInstance(this).unregisterReceiver(keyboardBrodCast!!)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(activityBroadReceiver!!)
    }

    override fun onPause() {
        super.onPause()
        runningActivity = false
    }

    /**
     * Reports the outcome only once, gated by the same "isShowNotificationToast" flag as onCreate.
     * Replies with another request code are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE && myPrefHelper != null && AppPrefs.prefs!!.getBoolean("isShowNotificationToast", true)) {
            if (myPrefHelper != null) {
                AppPrefs.setIsShowNotificationToast(false)
            }
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Notification permission granted", 0).show()
            } else {
                Toast.makeText(this, "Notification permission denied", 0).show()
            }
        }
    }

    /**
     * Runs on every return to this screen. It marks the splash as handled, sets the flags, checks
     * for an update and refreshes Remote Config.
     */
    override fun onResume() {
        super.onResume()
        PreSplashActivity.splashHandled = true
        runningActivity = true
        keyboardFromBottomSheet = false
        upp = true
        callInAppUpdateForcely()
        FirebaseApp.initializeApp(this)
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.fetchAndActivate()
        myPrefHelper!!
        // fetchAndActivate is asynchronous, so this read returns the values active before this
        // fetch finishes, which may come from an earlier session.
        val jsonArrayString = firebaseRemoteConfig.getString("fonts")
        AppPrefs.setFontsStorage(jsonArrayString)
    }


    /**
     * Reapplies the saved locale and registers the "main_refresh" receiver on each start. Any
     * exception from these steps is swallowed.
     */
    override fun onStart() {
        super.onStart()
        try {
            loadLocale()
            runningActivity = true
            if (keyboardBrodCast != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    keyboardBrodCast!!, (IntentFilter("main_refresh"))
                )
            }
        } catch (_: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        runningActivity = false
    }


    /**
     * Builds a focusable popup from menu_layout that holds share, more apps, exit, rate-us and
     * privacy items. Each item runs its action and then dismisses the popup. The popup is shown at
     * the given point and returned so the caller can dismiss it.
     */
    fun popUpMainDialog(point: Point, context: Context): PopupWindow {
        val window = PopupWindow(context)
        window.setBackgroundDrawable(null)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.menu_layout, null)

        val shareApp = view.findViewById<TextView>(R.id.share_app_dialog)
        val morApp = view.findViewById<TextView>(R.id.more_apps_a)
        val exit = view.findViewById<TextView>(R.id.exit_popUp)
        val rateUs = view.findViewById<TextView>(R.id.rate_us)

        val privacyPolicy = view.findViewById<TextView>(R.id.privacy_policy)

        shareApp.setOnClickListener(View.OnClickListener {
            shareMayApp()
            window.dismiss()
        })
        morApp.setOnClickListener(View.OnClickListener {
            openMorApps()
            window.dismiss()
        })
        exit.setOnClickListener(View.OnClickListener {
            onBackPressed()
            window.dismiss()
        })
        rateUs.setOnClickListener(View.OnClickListener {
            ratUsDialog(this)
            window.dismiss()
        })
        privacyPolicy.setOnClickListener(View.OnClickListener {
            privacyPolicy(this)
            window.dismiss()
        })



        window.isFocusable = true
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.contentView = view
        // The null background set earlier is replaced here by an empty BitmapDrawable before the
        // popup is shown.
        window.setBackgroundDrawable(BitmapDrawable())

        // Shifted left by 20 and down by 50 pixels, so a touch at (300, 400) places the popup at
        // (280, 450).
        window.showAtLocation(view, Gravity.NO_GRAVITY, point.x - 20, point.y + 50)

        return window
    }

    /**
     * Shows the English/Amharic choice dialog. Radio clicks only update a shared holder, and the
     * choice is applied only when the user confirms through confirmLanguage. Cancel discards it.
     */
    private fun languageDualog() {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs =
                this.getSharedPreferences(this.packageName, MODE_PRIVATE)
        }
        AppPrefs.instance!!
        val appLanguage: String? = AppPrefs.getAppLanguage()

        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.LanguageDialogStyle)
        val inflater: LayoutInflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.language_layout, null)
        builder.setView(dialogView)
        val cancellableAlertDialog: AlertDialog = builder.create()
        cancellableAlertDialog.show()
        // A mutable holder shared by the radio and confirm listeners. It starts with the saved
        // language, which may be null.
        val selectedLanguage: Ref.ObjectRef<String> = Ref.ObjectRef()
        selectedLanguage.element = appLanguage


        val confirmBtn: TextView = dialogView.findViewById<TextView>(R.id.applayBtn)
        val cancelBtn: TextView = dialogView.findViewById<TextView>(R.id.cancelBtn)
        val englishButton: RadioButton = dialogView.findViewById<RadioButton>(R.id.englichRadio)
        val amharicButton: RadioButton = dialogView.findViewById<RadioButton>(R.id.emharicRadio)
        // Only "am" preselects Amharic. A null or any other value shows English as selected.
        if (appLanguage == "am") {
            amharicButton.isChecked = true
            englishButton.isChecked = false
        } else {
            amharicButton.isChecked = false
            englishButton.isChecked = true
        }

        englishButton.setOnClickListener(View.OnClickListener {
            AnalyticsLogger.logEvent(this, "language_en_from_dialog_main")
            amharicButton.isChecked = false
            englishButton.isChecked = true
            selectedLanguage.element = "en"
        })

        amharicButton.setOnClickListener(View.OnClickListener {
            AnalyticsLogger.logEvent(this, "language_em_from_dialog_main")
            amharicButton.isChecked = true
            englishButton.isChecked = false
            selectedLanguage.element = "am"
        })

        // A null element passed here reaches setLocale unchanged if the user confirms without
        // choosing.
        confirmBtn.setOnClickListener {
            confirmLanguage(
                selectedLanguage,
                cancellableAlertDialog,
                this,
                it
            )
        }

        cancelBtn.setOnClickListener { dismissDialog(cancellableAlertDialog, it) }
    }

}
