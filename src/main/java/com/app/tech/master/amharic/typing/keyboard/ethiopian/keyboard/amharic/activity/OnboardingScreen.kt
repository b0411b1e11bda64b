/*
 * Drives a keyboard setup walkthrough whose step is kept in state: 1 at start, 2 once this package
 * appears among the enabled input methods, and 3 once its keyboard service is the default input
 * method. onCreate makes sure AppPrefs exists, builds an AnimationPanelBinding from a freshly
 * inflated layout, copies the bundled dictionary into filesDir and attaches ScreenActionListener
 * to the title and action button. onResume and each gain of window focus re-read the system
 * input-method settings and restyle the same views; showThirdStepUi holds the step-3 look.
 * startTimer posts DispatchRunnable to the activity's thread every two seconds until onDestroy
 * cancels it.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.AnimationPanelBinding
import app.callbacks.DispatchRunnable
import app.prefs.AppPrefs
import com.airbnb.lottie.LottieAnimationView
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.BaseClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ScreenActionListener
import androidx.viewbinding.ViewBindings
import startup.AppInitializer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.system.exitProcess

class OnboardingScreen : BaseClass() {
    /**
     * Stays null until onCreate builds it. onResume and showThirdStepUi dereference it with !!, so
     * they throw if they run before that.
     */
    var binding: AnimationPanelBinding? = null
    private lateinit var preferences: SharedPreferences
    var appPrefs: AppPrefs? = null
    var screenPosition: String? = null
    /**
     * 1 is the starting step, 2 is set in onResume when the package is an enabled input method,
     * and 3 is set whenever the keyboard service is found to be the default.
     */
    var state = 1
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * posted runnables run on that thread.
     */
    private val handler = Handler()
    /**
     * Kept so that a new startTimer call or onDestroy can cancel the previous timer and its
     * thread.
     */
    private var timer: Timer? = null

    // The name ScreenActionListener and CallbackDispatcher read the preferences by.
    val sharedPreferences: SharedPreferences
        get() = preferences

    fun startPeriodicUiUpdate() = startTimer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppPrefs.instance == null) {
            AppPrefs.instance = AppPrefs(this)
            AppPrefs.prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        }
        appPrefs = AppPrefs.instance

        loadLocale()

        // Null when the launching intent carries no such extra.
        screenPosition = intent.getStringExtra("screenPosition")
        AppInitializer.initialize()

        setContentView(R.layout.activity_onboarding_screen)

        // This second, detached inflation is the instance shown at the later setContentView,
        // replacing the content set just above. The binding and all later view access point to
        // this copy.
        val view = layoutInflater.inflate(R.layout.activity_onboarding_screen, null, false)

        // Every view the screen relies on must be present in the inflated layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val bgGradient = ViewBindings.findChildViewById<View>(view, R.id.bgGradient) as LottieAnimationView?
            ?: missingView(R.id.bgGradient)
        // Lookups whose results are not kept only make onCreate fail early when the layout lacks
        // the view.
        ViewBindings.findChildViewById<View>(view, R.id.bgImage) as Guideline? ?: missingView(R.id.bgImage)
        val backBtn = ViewBindings.findChildViewById<View>(view, R.id.backBtn) as AppCompatImageView?
            ?: missingView(R.id.backBtn)
        val cardLayout = ViewBindings.findChildViewById<View>(view, R.id.cardLayout) as AppCompatImageView?
            ?: missingView(R.id.cardLayout)
        val forwardBtn = ViewBindings.findChildViewById<View>(view, R.id.forwardBtn) as AppCompatImageView?
            ?: missingView(R.id.forwardBtn)
        ViewBindings.findChildViewById<View>(view, R.id.tvBack) as ConstraintLayout? ?: missingView(R.id.tvBack)
        ViewBindings.findChildViewById<View>(view, R.id.tvNext) as Guideline? ?: missingView(R.id.tvNext)
        ViewBindings.findChildViewById<View>(view, R.id.youtubeIcon) as Guideline? ?: missingView(R.id.youtubeIcon)
        val errorAnimation = ViewBindings.findChildViewById<View>(view, R.id.errorAnimation) as LottieAnimationView?
            ?: missingView(R.id.errorAnimation)
        val successAnimation = ViewBindings.findChildViewById<View>(view, R.id.successAnimation) as LottieAnimationView?
            ?: missingView(R.id.successAnimation)
        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
            ?: missingView(R.id.title)
        val description = ViewBindings.findChildViewById<View>(view, R.id.description) as TextView?
            ?: missingView(R.id.description)
        val nextIcon = ViewBindings.findChildViewById<View>(view, R.id.nextIcon) as View?
            ?: missingView(R.id.nextIcon)
        val pageNo = ViewBindings.findChildViewById<View>(view, R.id.pageNo) as TextView?
            ?: missingView(R.id.pageNo)
        val image = ViewBindings.findChildViewById<View>(view, R.id.image) as AppCompatImageView?
            ?: missingView(R.id.image)
        ViewBindings.findChildViewById<View>(view, R.id.tvDo) as TextView? ?: missingView(R.id.tvDo)
        ViewBindings.findChildViewById<View>(view, R.id.tvClickBelow) as TextView? ?: missingView(R.id.tvClickBelow)
        ViewBindings.findChildViewById<View>(view, R.id.tvPressAnd) as TextView? ?: missingView(R.id.tvPressAnd)
        val btnAction = ViewBindings.findChildViewById<View>(view, R.id.btnAction) as TextView?
            ?: missingView(R.id.btnAction)
        ViewBindings.findChildViewById<View>(view, R.id.switchOnAmharic) as Guideline? ?: missingView(R.id.switchOnAmharic)
        val tvGreen = ViewBindings.findChildViewById<View>(view, R.id.tvGreen) as TextView?
            ?: missingView(R.id.tvGreen)

        // The layout's root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        binding = AnimationPanelBinding(
            layout,
            bgGradient,
            backBtn,
            cardLayout,
            forwardBtn,
            errorAnimation,
            successAnimation,
            title,
            description,
            nextIcon,
            pageNo,
            image,
            btnAction,
            tvGreen
        )

        setContentView(layout)
        // Reset to 5 every time this screen is created.
        appPrefs!!.setUserActionCounter(5)

        // The raw dictionary is copied into filesDir only when no file exists there yet. An
        // existing file is never overwritten; an IOException is logged and the partial file
        // deleted, so a later start copies it again.
        val preDictionary = "pre_dictionary.txt"
        val inputFilePathMp = filesDir.absolutePath + "/$preDictionary"
        val inputFileMp = File(inputFilePathMp)
        if (!inputFileMp.exists()) {
            try {
                resources.openRawResource(R.raw.pre_dictionary).use { inputStream ->
                    FileOutputStream(inputFilePathMp).use { outputStream ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            outputStream.write(buffer, 0, read)
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                inputFileMp.delete()
            }
        }

        // This is lateinit, so the sharedPreferences getter throws
        // UninitializedPropertyAccessException if read earlier. It is therefore set before the
        // listeners are attached. The default preferences file is separate from the package-named
        // file behind AppPrefs.prefs.
        preferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        clickHandler()

    }

    private fun clickHandler() {
        // Each view gets its own ScreenActionListener instance with the same code 2.
        binding!!.title.setOnClickListener(ScreenActionListener(2, this))
        binding!!.btnAction.setOnClickListener(ScreenActionListener(2, this))
    }

    override fun onBackPressed() {
        // After super.onBackPressed, finishAffinity closes the activities below this one in the
        // task, and exitProcess ends the process. Static state such as AppPrefs.instance therefore
        // starts fresh on the next launch. exitProcess does not return.
        super.onBackPressed()
        try {
            finish()
            finishAffinity()
            exitProcess(0)
        } catch (e: Exception) {
        }
    }

    fun startTimer() {
        // A single runnable instance is reused for every tick.
        val runnable = DispatchRunnable(4, this)
        try {
            // After a 1 s delay the runnable fires every 2 s, until the next start or onDestroy.
            // TimerTask runs on the timer's own thread, so the runnable is posted through the
            // handler to the thread that created the activity.
            timer?.cancel()
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    handler.post(runnable)
                }
            }, 1000, 2000)
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

        Log.d("TAG", "calll : onResume")

        val ime: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // This checks whether the package name appears anywhere in the string form of the whole
        // enabled list. A default input method is also enabled, so this branch runs in that case
        // too. The step-3 look then comes from onWindowFocusChanged, which normally follows
        // onResume.
        val ourKeyboard = ime.enabledInputMethodList.toString().contains(packageName)

        if (ourKeyboard) {
            Log.d("TAG", "calll btn: btn 2")
            binding?.successAnimation?.visibility = View.VISIBLE
            binding?.errorAnimation?.visibility = View.GONE

            val descriptionText =
                resources.getString(R.string.text_view_str)

            binding!!.cardLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.image_setting_amharic))
            binding!!.btnAction.visibility = View.VISIBLE
            binding!!.pageNo.visibility = View.GONE
            binding!!.bgGradient.visibility = View.GONE
            binding!!.backBtn.setBackgroundDrawable(resources.getDrawable(R.drawable.tv_bg))
            binding!!.tvGreen.visibility = View.VISIBLE
            binding!!.forwardBtn.setBackgroundDrawable(resources.getDrawable(R.drawable.image_setting_english))

            binding!!.description.text =
                Html.fromHtml(descriptionText)

            binding!!.title.text =
                resources.getString(R.string.content_switch_on_keyboard)
            binding!!.image.setBackgroundDrawable(resources.getDrawable(R.drawable.btn_bg_blue))
            state = 2

        } else {
            // The setting holds a flattened "package/class" name. When it is absent, the string
            // passed on has no slash, unflattenFromString returns null and the comparison below is
            // false.
            val defaultInputMethod =
                ComponentName.unflattenFromString(
                    Settings.Secure.getString(
                        contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
                    ) ?: ""
                )

            // ComponentName equality compares both the package and the class name, so only this
            // exact service counts as the default.
            val cmp = ComponentName(
                this,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
            )

            val isDefault = (cmp == defaultInputMethod)
            Log.d("TAG", "isInputMethodEnabled: $cmp \n$defaultInputMethod")

            if (isDefault) {
                Log.d("TAG", "calll btn: btn 3")

                showThirdStepUi()
                state = 3

            }
        }

    }

    override fun onStart() {
        super.onStart()
        Log.d("TAG", "calll : onStart")
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Focus comes back when a system dialog such as the input-method picker closes, which need not
     * pause the activity. That is why the default keyboard is checked here as well as in onResume.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val ime: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        if (hasFocus) {
            val defaultInputMethod =
                ComponentName.unflattenFromString(
                    Settings.Secure.getString(
                        contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
                    ) ?: ""
                )

            val cmp = ComponentName(
                this,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
            )

            if (cmp == defaultInputMethod) {
                state = 3
                showThirdStepUi()

            }
        }

    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun showThirdStepUi() {

        binding?.successAnimation?.visibility = View.GONE
        binding?.errorAnimation?.visibility = View.GONE

        val descriptionText =
            resources.getString(R.string.text_view_str2)
        state = 3

        binding!!.pageNo.visibility = View.GONE
        binding!!.bgGradient.visibility = View.VISIBLE
        binding!!.backBtn.setBackgroundDrawable(resources.getDrawable(R.drawable.tv_bg))
        binding!!.tvGreen.visibility = View.GONE
        binding!!.forwardBtn.setBackgroundDrawable(resources.getDrawable(R.drawable.tv_bg))
        binding!!.btnAction.visibility = View.VISIBLE
        binding!!.cardLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.image_setting_english))

        binding!!.description.text =
            Html.fromHtml(descriptionText)
        binding!!.title.text =
            resources.getString(R.string.content_third_title)
        binding!!.image.setBackgroundDrawable(resources.getDrawable(R.drawable.btn_bg_grey))

        Log.d("TAG", "setKeyboardThirdUi: yes")

    }

}
