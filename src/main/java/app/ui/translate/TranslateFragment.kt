/*
 * Drives the translate screen: it binds the layout's views by id, loads the language list from a
 * bundled JSON asset and restores the chosen source and target languages from preferences. It also
 * wires the click listeners and picks a banner ad, a native ad or none. showLanguageDialog opens a
 * full-screen picker whose rows, swap button and lists work on shared fragment state.
 * isEnglishSelected says which side is being edited, and Done applies selectedLanguage to that
 * side only when languageChangePending is set. Two local broadcast receivers, created in
 * onViewCreated and registered from onStart to onStop, reset the hint labels and clear the input
 * and output. The companion reads the asset, keeps a newest-first list of picked languages in
 * shared preferences and turns two-letter codes into flag emoji.
 */
package app.ui.translate

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ButtonClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerQ
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerR
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerS
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.CloseClickListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.DialogActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.MainActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ScreenActionListener
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.OnboardingScreen
import app.clicks.ActionClickListener
import ads.BannerAdManager
import ads.NativeAdManager
import base.HostActivity
import app.prefs.AppPrefs
import app.prefs.TranslationPrefs
import app.binding.TranslateBinding
import app.config.AdConfigs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

import org.json.JSONObject

open class TranslateFragment : Fragment() {
    /**
     * Done applies selectedLanguage only while this is true; both showLanguageDialog and the Done
     * handler reset it to false.
     */
    var languageChangePending = false
    /**
     * Assigned at the end of onCreateView; onViewCreated, the receivers and every listener here
     * read views through it.
     */
    public lateinit var binding: TranslateBinding
    /**
     * A non-cancelable dialog built in onViewCreated from atm_translating_dialog; it stays null if
     * the activity was finishing or building it threw.
     */
    var dialog: Dialog? = null
     /**
      * Live codes for translation: onViewCreated reads them from two preference files with
      * defaults "am" and "en", a swap exchanges them, and Done updates them.
      */
     var translateToCode: String? = null
     var translateFromCode: String? = null
    /**
     * Saved in onAttach; the language dialog, its adapter's prefs and the recent-language store
     * are all built from it.
     */
    lateinit var attachedContext: Context

    /**
     * true while the source side is being edited and false for the target; the dialog's row
     * styling, the full list's check mark and the Done handler all follow it.
     */
    var isEnglishSelected = true
    /**
     * The pending pick: the main-screen option taps seed it before the dialog opens, and Done
     * applies it to the edited side.
     */
    public lateinit var selectedLanguage: LanguageModel
    lateinit var languagePrefs: TranslationPrefs
    /**
     * Created in onViewCreated; the ad choice there only tests it for null.
     */
    var nativeAdConfig: AppPrefs? = null

    /**
     * Parsed from the asset in onViewCreated and given to each dialog's full list; it stays empty
     * or partial if parsing fails.
     */
    lateinit var languages: ArrayList<LanguageModel>
    public var textToSpeech: TextToSpeech? = null
     /**
      * Loaded once in onViewCreated and shared by every swap click, each of which replaces its
      * animation listener before starting it.
      */
     lateinit var swapAnimation: Animation
     /**
      * Created in onViewCreated and registered for main_refresh between onStart and onStop.
      */
     var mainRefreshReceiver: MainRefreshReceiver? = null
    /**
     * Clears the input and output on textRefresh; it is registered for the same span as
     * mainRefreshReceiver.
     */
    var textRefreshReceiver: BroadcastReceiver? = null

    val hostActivity: FragmentActivity get() = requireActivity()
    /**
     * These read the live codes, so their values follow swaps and Done.
     */
    val sourceLanguage: String? get() = translateFromCode
    val targetLanguage: String? get() = translateToCode

    // The language list's item listener: LanguageClickListener reaches the fragment through it.
    class TranslateItemListener(val fragment: TranslateFragment) : ItemListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    /**
     * Inflates fragment_translator and checks every required child in a fixed order before
     * building TranslateBinding. Views such as adImage, title, inputFieldContainer and txtLang
     * must exist but are not kept. Example: if txtEnglish is missing, the nesting falls through
     * with i set to R.id.txtEnglish, and the exception names that id.
     */
    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        val root: View =
            layoutInflater.inflate(R.layout.fragment_translator, null as ViewGroup?, false)
        // i moves to each id just before its lookup, so when a lookup returns null, i holds the id
        // of the missing view.
        var i = R.id.adContainer
        val adContainer =
            ViewBindings.findChildViewById<CardView>(root, R.id.adContainer)
        if (adContainer != null) {
            i = R.id.adImage
            if (ViewBindings.findChildViewById<ImageView>(root, R.id.adImage) != null) {
                i = R.id.bannerContainer
                val bannerContainer =
                    ViewBindings.findChildViewById<LinearLayout>(root, R.id.bannerContainer)
                if (bannerContainer != null) {
                    i = R.id.tabButton
                    val tabButton =
                        ViewBindings.findChildViewById<ImageView>(root, R.id.tabButton)
                    if (tabButton != null) {
                        i = R.id.closeButton
                        val closeButton =
                            ViewBindings.findChildViewById<ImageView>(root, R.id.closeButton)
                        if (closeButton != null) {
                            i = R.id.sourceSpeakButton
                            val sourceSpeakButton =
                                ViewBindings.findChildViewById<ImageView>(root, R.id.sourceSpeakButton)
                            if (sourceSpeakButton != null) {
                                i = R.id.targetSpeakButton
                                val targetSpeakButton =
                                    ViewBindings.findChildViewById<ImageView>(root, R.id.targetSpeakButton)
                                if (targetSpeakButton != null) {
                                    i = R.id.title
                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.title) != null) {
                                        i = R.id.hintText
                                        val hintText =
                                            ViewBindings.findChildViewById<TextView>(root, R.id.hintText)
                                        if (hintText != null) {
                                            i = R.id.inputFieldContainer
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.inputFieldContainer) != null) {
                                                i = R.id.searchButton
                                                val searchButton =
                                                    ViewBindings.findChildViewById<ImageView>(root, R.id.searchButton)
                                                if (searchButton != null) {
                                                    i = R.id.copyButton
                                                    val copyButton =
                                                        ViewBindings.findChildViewById<ImageView>(root, R.id.copyButton)
                                                    if (copyButton != null) {
                                                        i = R.id.txtAmharic
                                                        // Names and ids cross over from here on:
                                                        // sourceLanguageText is txtAmharic, englishOption is
                                                        // llAmharic, targetLanguageText is txtEnglish and
                                                        // amharicOption is llEnglish. This is the same row
                                                        // pairing the language dialog uses.
                                                        val sourceLanguageText =
                                                            ViewBindings.findChildViewById<TextView>(root, R.id.txtAmharic)
                                                        if (sourceLanguageText != null) {
                                                            i = R.id.llAmharic
                                                            val englishOption =
                                                                ViewBindings.findChildViewById<LinearLayout>(root, R.id.llAmharic)
                                                            if (englishOption != null) {
                                                                i = R.id.txtEnglish
                                                                val targetLanguageText =
                                                                    ViewBindings.findChildViewById<TextView>(root, R.id.txtEnglish)
                                                                if (targetLanguageText != null) {
                                                                    i = R.id.llEnglish
                                                                    val amharicOption =
                                                                        ViewBindings.findChildViewById<LinearLayout>(root, R.id.llEnglish)
                                                                    if (amharicOption != null) {
                                                                        i = R.id.adTitle
                                                                        val adTitle =
                                                                            ViewBindings.findChildViewById<TextView>(root, R.id.adTitle)
                                                                        if (adTitle != null) {
                                                                            i = R.id.micButton
                                                                            val micButton =
                                                                                ViewBindings.findChildViewById<ImageView>(root, R.id.micButton)
                                                                            if (micButton != null) {
                                                                                i = R.id.topAdContainer
                                                                                val nativeAdContainer =
                                                                                    ViewBindings.findChildViewById<FrameLayout>(root, R.id.topAdContainer)
                                                                                if (nativeAdContainer != null) {
                                                                                    i = R.id.txtClearLayout
                                                                                    val clearContainer =
                                                                                        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.txtClearLayout)
                                                                                    if (clearContainer != null) {
                                                                                        i = R.id.txtOutpTest
                                                                                        val outputText =
                                                                                            ViewBindings.findChildViewById<TextView>(root, R.id.txtOutpTest)
                                                                                        if (outputText != null) {
                                                                                            i = R.id.btnSwap
                                                                                            val swapButton =
                                                                                                ViewBindings.findChildViewById<ImageView>(root, R.id.btnSwap)
                                                                                            if (swapButton != null) {
                                                                                                i = R.id.txtinputTest
                                                                                                val inputText =
                                                                                                    ViewBindings.findChildViewById<EditText>(root, R.id.txtinputTest)
                                                                                                if (inputText != null) {
                                                                                                    i = R.id.txtLang
                                                                                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.txtLang) != null) {
                                                                                                        i = R.id.translatebutton
                                                                                                        val translateButton =
                                                                                                            ViewBindings.findChildViewById<TextView>(root, R.id.translatebutton)
                                                                                                        if (translateButton != null) {
                                                                                                            binding = TranslateBinding(
                                                                                                                root as ConstraintLayout,
                                                                                                                adContainer,
                                                                                                                bannerContainer,
                                                                                                                tabButton,
                                                                                                                closeButton,
                                                                                                                sourceSpeakButton,
                                                                                                                targetSpeakButton,
                                                                                                                hintText,
                                                                                                                searchButton,
                                                                                                                copyButton,
                                                                                                                sourceLanguageText,
                                                                                                                englishOption,
                                                                                                                targetLanguageText,
                                                                                                                amharicOption,
                                                                                                                adTitle,
                                                                                                                micButton,
                                                                                                                nativeAdContainer,
                                                                                                                clearContainer,
                                                                                                                outputText,
                                                                                                                swapButton,
                                                                                                                inputText,
                                                                                                                translateButton
                                                                                                            )
                                                                                                            return root
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into that id's
        // readable resource name.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(i)))
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the receivers that onStart registers, so each start registers them once.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mainRefreshReceiver!!)
        if (textRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(textRefreshReceiver!!)
        }
    }

    /**
     * Stops any speech in progress whenever the fragment leaves the foreground; the engine itself
     * is kept.
     */
    override fun onPause() {
        super.onPause()
        if (textToSpeech != null) {
            textToSpeech!!.stop()
        }
    }

    /**
     * On every resume, checks whether this app's keyboard service is the system's default input
     * method and, if not, opens OnboardingScreen with screenPosition "fromOther". Because the
     * check repeats, coming back from onboarding without switching keyboards opens it again.
     */
    override fun onResume() {
        super.onResume()
        MainActivity.runningActivity = true
        val context: Context = this.requireActivity()
        // The default input method setting holds a flattened component name, which
        // unflattenFromString parses for the comparison below.
        val unflattenFromString = ComponentName.unflattenFromString(
            Settings.Secure.getString(
                context.contentResolver,
                "default_input_method"
            )
        )
        // ComponentName equality compares package and class, and this one uses the context's
        // package, so only that service class in this app's package counts.
        if (ComponentName(
                context,
                "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService"
            ) != unflattenFromString
        ) {
            val intent = Intent(requireActivity(), OnboardingScreen::class.java)
            intent.putExtra("screenPosition", "fromOther")
            startActivity(intent)
        }
    }

    /**
     * Registers the receivers that onViewCreated created; a fragment's onViewCreated runs before
     * its onStart, so both !! values are set by then.
     */
    public override fun onStart() {
        super.onStart()
        MainActivity.runningActivity = true
        // Only broadcasts sent through LocalBroadcastManager in this process with these exact
        // actions reach the receivers.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mainRefreshReceiver!!, IntentFilter("main_refresh"))
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(textRefreshReceiver!!, IntentFilter("textRefresh"))
    }

    /**
     * Sets the screen up in this order: parse languages, open language prefs and read the saved
     * codes, attach listeners, build the translating dialog, show the saved language names, create
     * the animation and receivers, then choose an ad. The receivers must exist before onStart
     * registers them.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A new list is made each time the view is created, so a re-created view does not add the
        // asset's entries twice.
        languages = ArrayList<LanguageModel>()
        // A null asset string fails the cast, and a missing key fails a lookup; either lands in
        // the catch, which keeps the entries parsed so far and only logs.
        try {
            // Each entry of the amhLanguageCodList array passes its countryLanguageName,
            // amhLangCode and flag strings, in that order, to LanguageModel.
            val jSONArray =
                JSONObject(loadTranslationJson(requireActivity()) as String).getJSONArray("amhLanguageCodList")
            for (i in 0 until jSONArray.length()) {
                val jSONObject = jSONArray.getJSONObject(i)
                languages!!.add(
                    LanguageModel(
                        jSONObject.getString("countryLanguageName"),
                        jSONObject.getString("amhLangCode"),
                        jSONObject.getString("flag")
                    )
                )
            }
        } catch (unused: Exception) {
            Log.d("TAG", "getListLanguage: ")
        }
        val context: Context = requireContext()
        languagePrefs  = TranslationPrefs(context)

        MainActivity.runningActivity = true

        // The from and to codes live in separate preference files, each under a key equal to its
        // file name, with defaults "en" and "am"; the Done handler's target branch rereads the
        // same two entries.
        translateFromCode = context.getSharedPreferences("getTranslationFromCode", 0).getString("getTranslationFromCode", "en")
        translateToCode = languagePrefs.context
            .getSharedPreferences("setTranslationToCode", 0)
            .getString("setTranslationToCode", "am")

        binding.targetLanguageText.text = languagePrefs.context.getSharedPreferences(
            "StTranslator",
            0
        ).getString("languageName", "Amharic").toString()

        binding!!.sourceSpeakButton.setOnClickListener(ScreenActionListener(6, this))
        binding!!.swapButton.setOnClickListener(DialogActionListener(5, this))
        binding!!.micButton.setOnClickListener(ActionClickListener(6, this))
        binding!!.searchButton.setOnClickListener(ClickListenerQ(8, this))
        binding!!.copyButton.setOnClickListener(ClickListenerR(this, 10))
        binding!!.sourceSpeakButton.setOnClickListener(SourceSpeakClick(this))
        binding!!.tabButton.setOnClickListener(ClickListenerS(5, this))
        binding!!.closeButton.setOnClickListener(CloseClickListener(4, this))
        binding!!.targetSpeakButton.setOnClickListener(TargetSpeakClick(this))
        binding!!.clearContainer.setOnClickListener(ScreenActionListener(6, this))
        binding!!.inputText.setOnClickListener(ClearErrorClick())
        binding!!.inputText.addTextChangedListener(InputTextWatcher(this))
        binding!!.translateButton.setOnClickListener(ButtonClickListener(6, this))


        // Builds the translating dialog only while the activity is not finishing; any exception
        // leaves dialog null, so code that uses it has to check for null.
        val activity: Activity? = requireActivity()
        if (activity != null) {
            try {
                if (!(activity.isFinishing) ) {
                    dialog = Dialog(activity)
                    dialog!!.setContentView(R.layout.atm_translating_dialog)
                    // With both cancel paths off, the dialog stays up until code dismisses it.
                    dialog!!.setCancelable(false)
                    dialog!!.setCanceledOnTouchOutside(false)
                    dialog!!.window!!
                        .setBackgroundDrawable(ColorDrawable(0))
                }
            } catch (unused: Exception) {
                dialog = null
            }
        }
        // The labels show the stored display names from languagePrefs, while the live codes come
        // from the separate code files read above.
        binding.sourceLanguageText.text = languagePrefs.translationFrom
        binding.targetLanguageText.text = languagePrefs.translationTo
        nativeAdConfig = AppPrefs(requireContext())

        MainActivity.runningActivity = true

        // One Animation object serves every swap; SwapLanguagesClick attaches its listener just
        // before starting it.
        swapAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.swap_animation)
        // This must exist before onStart, which registers it with !!.
        mainRefreshReceiver = MainRefreshReceiver(this)
        // englishOption is the layout's llAmharic, the main source row. A tap edits the source
        // side, seeds selectedLanguage with English, moves it to the front of the recent list and
        // opens the picker.
        binding.englishOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isEnglishSelected = true
                selectedLanguage = LanguageModel("English","en", "en")
                saveRecentLanguage(attachedContext, selectedLanguage)
                showLanguageDialog()
            }
        })

        // amharicOption, the layout's llEnglish, does the same for the target side with Amharic.
        binding.amharicOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isEnglishSelected = false
                selectedLanguage = LanguageModel("Amharic","am", "am")
                saveRecentLanguage(attachedContext, selectedLanguage)
                showLanguageDialog()
            }
        })
        // On a textRefresh broadcast, empties the input and output and hides the clear control
        // while keeping its layout space.
        textRefreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                binding!!.inputText.setText("")
                binding!!.inputText.setText("")
                binding!!.outputText.setText("")
                binding.clearContainer.setVisibility(View.INVISIBLE)
            }
        }

        MainActivity.runningActivity = true

        // Both operands are evaluated, so the ad preferences are always read
        if (nativeAdConfig != null && AdConfigs.bannerNativeTranslateScreen(requireContext()) and AppPrefs.prefs!!
                .getBoolean(
                    "banner_native_translation",
                    true
                )
        ) {
            // Screen flag on and banner_native_translation true (or unset, since it defaults to
            // true): a fallback banner goes into bannerContainer, with adTitle passed along.
            val bannerAdManager = BannerAdManager(requireActivity() as HostActivity)
            bannerAdManager.loadFallbackBanner(binding!!.bannerContainer, binding!!.adTitle)
        } else if (nativeAdConfig != null && AdConfigs.bannerNativeTranslateScreen(requireContext()) and !AppPrefs.prefs!!
                .getBoolean("banner_native_translation", true)
        ) {
            // Screen flag on and banner_native_translation false: a native ad goes into
            // nativeAdContainer instead.
            Log.d("translationNative", "translationNative")
            val nativeAdManager = NativeAdManager(requireActivity() as HostActivity)
            nativeAdManager.loadNativeAd(binding!!.nativeAdContainer, binding!!.adTitle)
        } else {
            // Screen flag off: all three ad views are removed from the layout.
            binding.adContainer.setVisibility(View.GONE)
            binding.nativeAdContainer.setVisibility(View.GONE)
            binding.adTitle.setVisibility(View.GONE)
        }


    }

    public fun showLanguageDialog() {
        // A full-screen language picker. Its txtEnglish row mirrors the target side and its
        // txtAmharic row mirrors the source side.
        // A pick made in an earlier dialog that was closed without Done is not carried over.
        languageChangePending = false
        // A new dialog and new adapters are built on every call; only fragment fields, preferences
        // and the recent list carry state between dialogs.
        val languageDialog = Dialog(this.attachedContext, R.style.DialogTheme)
        languageDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        languageDialog.requestWindowFeature(1)
        languageDialog.setContentView(R.layout.translation_language_dialog_box)

        // Copies the window's current attributes and changes only the size, so the picker fills
        // the screen.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(languageDialog.window!!.attributes)
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        languageDialog.window!!.attributes = layoutParams
        languageDialog.window!!.setSoftInputMode(35)

        // findViewById returns null for any id missing from translation_language_dialog_box, which
        // makes the !! uses below throw.
        val btnDone = languageDialog.findViewById<TextView>(R.id.btnDone)
        val nf_text = languageDialog.findViewById<TextView>(R.id.nf_text)
        val btnSwap = languageDialog.findViewById<AppCompatImageView>(R.id.btnSwap)
        val btnSelected = languageDialog.findViewById<TextView>(R.id.btnSelected)
        val btnClearSearch = languageDialog.findViewById<AppCompatImageView>(R.id.btnClearSearch)
        val etSearch = languageDialog.findViewById<EditText>(R.id.etSearch)
        val imgCross = languageDialog.findViewById<AppCompatImageView>(R.id.imgCross)
        val rvSaved = languageDialog.findViewById<RecyclerView>(R.id.rv_savedItem)
        val llEnglish = languageDialog.findViewById<LinearLayout>(R.id.llEnglish)
        val txtEnglish = languageDialog.findViewById<TextView>(R.id.txtEnglish)
        val llAmharic = languageDialog.findViewById<LinearLayout>(R.id.llAmharic)
        val txtAmharic = languageDialog.findViewById<TextView>(R.id.txtAmharic)

        txtEnglish!!.text = binding.targetLanguageText!!.text.toString()
        txtAmharic!!.text = binding.sourceLanguageText!!.text.toString()

        // For the edited side, resets that main label from languagePrefs, puts flag plus name on
        // btnSelected and highlights that side's row; the row click classes repeat this on a tap.
        if (isEnglishSelected) {
            binding.sourceLanguageText!!.text = languagePrefs.translationFrom
            btnSelected!!.text = toFlagEmoji(languagePrefs.flagCodeFrom) + " " + binding.sourceLanguageText!!.text.toString()
            llAmharic!!.setBackground(resources.getDrawable(R.drawable.selected_box))
            txtAmharic!!.setTextColor(resources.getColor(R.color.purple))
            llEnglish!!.setBackground(resources.getDrawable(R.drawable.unselected_box))
            txtEnglish!!.setTextColor(resources.getColor(R.color.text_color_dark))
        } else {
            binding.targetLanguageText!!.text = languagePrefs.translationTo
            btnSelected!!.text =
                toFlagEmoji(languagePrefs.flagCodeTo) + " " + binding.targetLanguageText!!.text.toString()
            llEnglish!!.setBackground(resources.getDrawable(R.drawable.selected_box))
            llAmharic!!.setBackground(resources.getDrawable(R.drawable.unselected_box))
            txtAmharic!!.setTextColor(resources.getColor(R.color.text_color_dark))
            txtEnglish!!.setTextColor(resources.getColor(R.color.purple))
        }
        // The recent choices, newest first, pick a language like the full list does.
        val savedAdapter = LanguageAdapter()
        // loadSavedLanguages returns null before anything has been saved, which becomes an empty
        // list; filteredList then shares the same list object.
        savedAdapter.languageList = loadSavedLanguages(attachedContext) ?: ArrayList()
        savedAdapter.filteredList = savedAdapter.languageList
        savedAdapter.notFound = nf_text!!
        savedAdapter.listener = TranslateItemListener(this)
        savedAdapter.selectedPositions = SparseBooleanArray()
        rvSaved!!.setAdapter(savedAdapter)
        // llAmharic edits the source side and llEnglish the target, the same pairing as the
        // mirrored texts above.
        llAmharic!!.setOnClickListener(
            SourceLanguageClick(
                llAmharic,
                llEnglish!!, btnSelected!!, txtAmharic!!, txtEnglish!!, this
            )
        )

        llEnglish!!.setOnClickListener(
            TargetLanguageClick(
                llEnglish, llAmharic!!, btnSelected!!, txtAmharic!!, txtEnglish!!, this
            )
        )

        // The swap rewrites these dialog views when the animation ends.
        btnSwap!!.setOnClickListener(SwapLanguagesClick(this, txtEnglish!!, txtAmharic!!, btnSelected!!))

        val languageRecycler = languageDialog.findViewById<RecyclerView>(R.id.rvAllLanguages)

        val languageAdapter = LanguageAdapter()
        languageAdapter.languageList = languages
        // Fixed when the dialog opens; it decides below whether the stored from name or the stored
        // to name gets the check mark.
        languageAdapter.isSourceLanguage = isEnglishSelected
        languageAdapter.notFound = nf_text!!
        languageAdapter.listener = TranslateItemListener(this)
        languageAdapter.selectedPositions = SparseBooleanArray()
        languageAdapter.languagePrefs = TranslationPrefs(attachedContext)
        languageAdapter.filteredList = languageAdapter.languageList
        // Check the language that is currently chosen for the edited side
        languageAdapter.filteredList.forEachIndexed { index, languageModel ->
            if (languageAdapter.isSourceLanguage) {
                // Matching is by display name, and each match clears earlier marks, so at most one
                // position stays checked: the last match. Example: a translationFrom of "French"
                // checks the index whose countName is "French".
                if (languageAdapter.languagePrefs.translationFrom == languageModel.countName) {
                    languageAdapter.selectedPositions.clear()
                    languageAdapter.selectedPositions.put(index, true)
                }
            } else if (languageAdapter.languagePrefs.translationTo == languageModel.countName) {
                languageAdapter.selectedPositions.clear()
                languageAdapter.selectedPositions.put(index, true)
            }
        }
        languageRecycler!!.setAdapter(languageAdapter)

        // Only the full list is filtered; the recent list always shows every saved entry.
        etSearch!!.addTextChangedListener(SearchTextWatcher(languageAdapter))

        btnDone!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With nothing pending, Done only closes the dialog.
                if (languageChangePending) {
                    // isEnglishSelected, which the row taps may have changed since the dialog
                    // opened, decides which side the pick goes to.
                    val tempLanguageModel = selectedLanguage
                    languageChangePending = false

                    if (isEnglishSelected) {
                        // A pick that equals either current label, ignoring case, is refused with
                        // a toast, so Done never sets both sides to one language. Example: with
                        // source English and target Amharic, picking "english" for either side is
                        // refused.
                        if (!tempLanguageModel.countName.equals(binding.sourceLanguageText!!.text.toString(), ignoreCase = true) &&
                            !tempLanguageModel.countName.equals(binding.targetLanguageText!!.text.toString(), ignoreCase = true)
                        ) {
                            // Saves the flag, name and code to languagePrefs, then updates the
                            // label, the recent list, the live from code and the input hint, which
                            // shows the source name.
                            languagePrefs.flagCodeFrom = tempLanguageModel.flag
                            languagePrefs.translationFrom = tempLanguageModel.countName
                            languagePrefs.translationFromCode = tempLanguageModel.countCode
                            binding.sourceLanguageText!!.text = tempLanguageModel.countName
                            if (selectedLanguage != null) {
                                saveRecentLanguage(attachedContext, selectedLanguage)
                            }
                            translateFromCode = tempLanguageModel.countCode
                            binding.inputText.setHint(tempLanguageModel.countName)
                        } else {
                            Toast.makeText(requireContext(), resources.getString(R.string.language_not_changed), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (!tempLanguageModel.countName.equals(binding.sourceLanguageText!!.text.toString(), ignoreCase = true) &&
                            !tempLanguageModel.countName.equals(binding.targetLanguageText!!.text.toString(), ignoreCase = true)
                        ) {
                            // Saves the name, flag and code to languagePrefs, then updates the
                            // label and the recent list.
                            languagePrefs.translationTo = tempLanguageModel.countName
                            languagePrefs.flagCodeTo = tempLanguageModel.flag
                            languagePrefs.translationToCode = tempLanguageModel.countCode
                            binding.targetLanguageText!!.text = tempLanguageModel.countName
                            if (selectedLanguage != null) {
                                saveRecentLanguage(attachedContext, selectedLanguage)
                            }

                            // Unlike the source branch, this branch does not set the live codes
                            // from the pick; both are reread from the getTranslationFromCode and
                            // setTranslationToCode preference files.
                            translateFromCode = languagePrefs.context
                                .getSharedPreferences("getTranslationFromCode", 0)
                                .getString("getTranslationFromCode", "en")

                            translateToCode = languagePrefs.context
                                .getSharedPreferences("setTranslationToCode", 0)
                                .getString("setTranslationToCode", "am")
                        } else {
                            Toast.makeText(requireContext(), resources.getString(R.string.language_not_changed), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Closes the dialog whether the pick was applied, refused or absent.
                languageDialog.dismiss()
            }
        })

        // Closes without applying anything; the next dialog starts with languageChangePending
        // cleared.
        imgCross!!.setOnClickListener(DismissDialogClick(languageDialog))

        // Empties the search box and resets the full list's filter.
        btnClearSearch!!.setOnClickListener(ClearSearchClick(etSearch, languageAdapter))

        languageDialog.show()
    }

    /**
     * Handles only request 200 with an OK result and data. The first string in the speech results
     * extra becomes the input, any error on the field is cleared, and the translate action runs.
     * The extra is expected to hold at least one result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && intent != null) {
            val stringArrayListExtra =
                intent.getStringArrayListExtra("android.speech.extra.RESULTS")
            binding.inputText.error = null
            binding.inputText.setText(stringArrayListExtra!![0])
            // callOnClick runs translateButton's listener without a real tap.
            binding!!.translateButton.callOnClick()
        }
    }

    companion object {
        const val UNSET = 0

        /**
         * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. On an
         * IOException it prints the trace and returns null, which onViewCreated's cast turns into
         * a caught exception.
         */
        @JvmStatic
        public fun loadTranslationJson(activity: FragmentActivity): String? {
            var json: String? = null
            try {
                val input = activity.assets.open("amharick_keyboard_translation.json")
                val bytes = ByteArray(input.available())
                input.read(bytes)
                input.close()
                json = String(bytes, StandardCharsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return json
        }

        /**
         * Gson-decodes the list stored under "languages" in your_preferences. With nothing stored,
         * fromJson gets a null string and returns null, so callers must handle null.
         */
        @JvmStatic
        fun loadSavedLanguages(context: Context): ArrayList<LanguageModel>? {
            val preferences = context.getSharedPreferences("your_preferences", Context.MODE_PRIVATE)
            val gson = Gson()
            val json = preferences.getString("languages", null)
            val type = object : TypeToken<ArrayList<LanguageModel>>() {}.type
            return gson.fromJson<ArrayList<LanguageModel>>(json, type)
        }

        /**
         * Keeps recents newest first. With nothing saved, a one-entry list is stored; otherwise
         * any entry equal by LanguageModel.equals is removed and the language is inserted at index
         * 0. Example: [French, English] plus an equal English gives [English, French]. The list is
         * never trimmed, and apply() writes to disk in the background.
         */
        @JvmStatic
        fun saveRecentLanguage(context: Context, recentLanguage: LanguageModel) {
            var savedRecents = loadSavedLanguages(context)
            if (savedRecents == null) {
                savedRecents = ArrayList()
                savedRecents.add(recentLanguage)
            } else {
                if (savedRecents.contains(recentLanguage)) {
                    savedRecents.remove(recentLanguage)
                }
                savedRecents.add(0, recentLanguage)
            }


            val preferences = context.getSharedPreferences("your_preferences", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            val gson = Gson()
            val json = gson.toJson(savedRecents)
            editor.putString("languages", json)
            editor.apply()
        }

        // Turns a two-letter country code into its regional indicator flag
        @JvmStatic
        fun toFlagEmoji(str: String): String {
            // Anything not exactly two chars long, such as "ETH", comes back unchanged.
            if (str.length != 2) {
                return str
            }
            val upperCase = str.uppercase(Locale.getDefault())
            // Adding 127397 moves an uppercase letter into the regional indicator range: for "ET",
            // 'E' (69) gives 127466 and 'T' (84) gives 127481.
            val firstIndicator = Character.codePointAt(upperCase, 0) + 127397
            val secondIndicator = Character.codePointAt(upperCase, 1) + 127397
            // Both chars must be letters; otherwise the input string is returned as given, not
            // uppercased, so "1a" stays "1a". Lowercase input such as "et" gives the same flag as
            // "ET".
            return if (Character.isLetter(upperCase[0]) && Character.isLetter(upperCase[1])) {
                String(Character.toChars(firstIndicator)) + String(
                    Character.toChars(
                        secondIndicator
                    )
                )
            } else str
        }
    }
}
