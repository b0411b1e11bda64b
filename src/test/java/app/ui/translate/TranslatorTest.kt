/*
 * Drives TranslateFragment inside TranslatorActivity under Robolectric. Translations come from a
 * local GlossaryServer, whose address reaches the app through the translate.service.url system
 * property. setUp starts the server, resets the AppPrefs statics, takes the device offline,
 * launches the activity and looks up the fragment. tearDown undoes the server and the property.
 * Results that arrive off the main thread are awaited with waitFor, and main-looper work is run
 * with idle. The TextToSpeech engine is made ready by calling its init listener by hand. Settings
 * the screen writes are read back through new TranslationPrefs objects, so the tests check what
 * was stored rather than what the fragment holds in memory.
 */
package app.ui.translate

import ads.AdTestSupport
import ads.AdTestSupport.waitFor
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.prefs.TranslationPrefs
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TranslatorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import translate.server.GlossaryServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var server: GlossaryServer
    private lateinit var controller: ActivityController<TranslatorActivity>
    private lateinit var activity: TranslatorActivity
    private lateinit var fragment: TranslateFragment

    @Before
    fun setUp() {
        // The server answers from the glossary file, and its port is only known once it has
        // started, so the property is set after start.
        server = GlossaryServer(File("stubs/translate/server/glossary.tsv")).start()
        System.setProperty("translate.service.url", "http://127.0.0.1:${server.port}/translate")
        // AppPrefs keeps static state that can outlive a test. Nulling both fields before
        // getOrCreate binds it to this test's Application and preferences.
        AppPrefs.instance = null
        AppPrefs.prefs = null
        AppPrefs.InstanceHolder.getOrCreate(app)
        // Offline: the ads stand-in answers "no ad" at once.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        AdTestSupport.setDefaultKeyboard()
        controller = Robolectric.buildActivity(TranslatorActivity::class.java).setup()
        activity = controller.get()
        idle()
        // The fragment is committed through the main looper, so it can only be found after the
        // idle above.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as TranslateFragment
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps later tests from sending requests to a port that is now
        // closed.
        System.clearProperty("translate.service.url")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The TextToSpeech engine reports that it is ready.
    private fun engineReady() {
        idle()
        // Robolectric's engine never finishes starting by itself. Reporting SUCCESS runs the
        // fragment's init callback, which is where speaking happens. The idle first makes sure the
        // engine the click created is the one being read.
        shadowOf(fragment.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    private fun translate(text: String) {
        fragment.binding.inputText.setText(text)
        // The click starts the request; the answer arrives later, which is why callers wait on the
        // output text.
        fragment.binding.translateButton.performClick()
    }

    @Test
    fun translatesEnglishToAmharicAndRefusesEmptyInput() {
        translate("Good morning, friend")
        // The HTTP round trip runs off the main thread, so a single idle is not enough; waitFor
        // polls until the output appears.
        waitFor { fragment.binding.outputText.text.isNotEmpty() }
        assertEquals("ጥሩ ጠዋት, ጓደኛ", fragment.binding.outputText.text.toString())

        // Clearing the output first means any text found later must have come from the blank
        // request.
        fragment.binding.outputText.text = ""
        translate("   ")
        idle()
        // Whitespace-only input counts as empty, and the refusal shows as an error on the input
        // field.
        assertNotNull(fragment.binding.inputText.error)
        // The pause gives any background request that was wrongly started time to post its result,
        // so the empty check below means something.
        Thread.sleep(200)
        idle()
        assertEquals("", fragment.binding.outputText.text.toString())
    }

    @Test
    fun withTheAdFlagOnTheTranslationRunsOnceTheAdStepEnds() {
        // commit() writes synchronously, so the flag is already set when the click reads it.
        // Because the device is offline, the ad step ends with no ad.
        AppPrefs.prefs!!.edit().putBoolean("translate_show_interstial_ad", true).commit()
        translate("my water")
        // The progress dialog shows while the translation runs.
        assertTrue(fragment.dialog!!.isShowing)
        waitFor { fragment.binding.outputText.text.isNotEmpty() }
        assertEquals("የእኔ ውሃ", fragment.binding.outputText.text.toString())
        // Once the result is shown the progress dialog has been dismissed, so the dialog does not
        // outlive the translation.
        assertTrue(!fragment.dialog!!.isShowing)
    }

    @Test
    fun unsupportedPairShowsTheFailureMessage() {
        // Changing the target code on the fragment only affects this request; the stored
        // preferences are not touched.
        fragment.translateToCode = "fr"
        translate("hello")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.emharic_not_translat), ShadowToast.getTextOfLatestToast())
        // A failed request leaves the output empty and reports through a toast only.
        assertEquals("", fragment.binding.outputText.text.toString())
    }

    @Test
    fun languageDialogSearchesChoosesAndRemembers() {
        fragment.binding.englishOption.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Typing into the search field filters the full list; "ger" matches a single language.
        dialog.findViewById<EditText>(R.id.etSearch).setText("ger")
        idle()
        val list = dialog.findViewById<RecyclerView>(R.id.rvAllLanguages)
        val adapter = list.adapter as LanguageAdapter
        assertEquals(1, adapter.itemCount)
        // The row's holder is created and bound by hand, so its click listener is in place without
        // depending on the list being laid out.
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        // The pick only takes effect on Done. It updates the label, the fragment's code, the
        // stored name, code and flag code, and the saved recent list.
        dialog.findViewById<android.view.View>(R.id.btnDone).performClick()
        idle()

        assertEquals("German", fragment.binding.sourceLanguageText.text.toString())
        assertEquals("de", fragment.translateFromCode)
        assertEquals("de", TranslationPrefs(app).translationFromCode)
        assertEquals("DE", TranslationPrefs(app).flagCodeFrom)
        assertEquals("German", TranslateFragment.loadSavedLanguages(app)!![0].countName)

        // Choosing the language the other side already has is refused.
        fragment.binding.amharicOption.performClick()
        idle()
        val second = ShadowDialog.getLatestDialog()
        // Recent choices, newest first: Amharic (this side), German, English.
        assertEquals(3, second.findViewById<RecyclerView>(R.id.rv_savedItem).adapter!!.itemCount)
        second.findViewById<EditText>(R.id.etSearch).setText("germ")
        idle()
        val list2 = second.findViewById<RecyclerView>(R.id.rvAllLanguages)
        val holder2 = list2.adapter!!.onCreateViewHolder(list2, 0)
        list2.adapter!!.onBindViewHolder(holder2, 0)
        // German is already the source, so this pick for the target side must be rejected.
        holder2.itemView.performClick()
        second.findViewById<android.view.View>(R.id.btnDone).performClick()
        // Nothing is stored on rejection: the target stays Amharic and a toast explains why.
        assertEquals("Amharic", TranslationPrefs(app).translationTo)
        assertEquals(app.getString(R.string.language_not_changed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPickClosedWithTheCrossIsNotAppliedByALaterDone() {
        // With German stored as the source, a pick that was discarded must not change the label.
        TranslationPrefs(app).translationFrom = "German"
        fragment.binding.englishOption.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvAllLanguages)
        val holder = list.adapter!!.onCreateViewHolder(list, 0)
        list.adapter!!.onBindViewHolder(holder, 0)
        // With no search text, row 0 is the first language in the full list.
        holder.itemView.performClick()
        dialog.findViewById<android.view.View>(R.id.imgCross).performClick()

        fragment.binding.englishOption.performClick()
        // Done in the reopened dialog has no pending pick, so the label shows the stored German.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnDone).performClick()
        assertEquals("German", fragment.binding.sourceLanguageText.text.toString())
    }

    @Test
    fun swapTurnsTheDirectionAround() {
        fragment.binding.swapButton.performClick()
        // Two animation frames, 1 s apart, run the swap animation to its end.
        val animation = fragment.binding.swapButton.animation
        val start = AnimationUtils.currentAnimationTimeMillis()
        animation.getTransformation(start, Transformation())
        animation.getTransformation(start + 1000, Transformation())
        // The direction is only swapped when the animation ends; idle runs that end callback.
        idle()
        val prefs = TranslationPrefs(app)
        assertEquals("Amharic", fragment.binding.sourceLanguageText.text.toString())
        assertEquals("am", fragment.translateFromCode)
        // The swap is written through to the stored codes and names, not just to the labels.
        assertEquals("am", prefs.translationFromCode)
        assertEquals("en", prefs.translationToCode)
        assertEquals("English", prefs.translationTo)

        translate("ሰላም ውሃ")
        waitFor { fragment.binding.outputText.text.isNotEmpty() }
        // After the swap, Amharic input goes to the server as the source and comes back as
        // English.
        assertEquals("hello water", fragment.binding.outputText.text.toString())
    }

    @Test
    fun readsInputAndOutputAloud() {
        fragment.binding.sourceSpeakButton.performClick()
        // With empty input no engine is started; the only response is the toast.
        assertEquals("No Text", ShadowToast.getTextOfLatestToast())

        fragment.binding.inputText.setText("hello")
        fragment.binding.sourceSpeakButton.performClick()
        engineReady()
        assertEquals("hello", shadowOf(fragment.textToSpeech).lastSpokenText)
        // A second tap shuts the first engine down before replacing it.
        val first = fragment.textToSpeech
        fragment.binding.sourceSpeakButton.performClick()
        // The old engine must be shut down, or each tap would leave an engine running.
        assertTrue(shadowOf(first).isShutdown)

        fragment.binding.outputText.text = "ሰላም"
        fragment.binding.targetSpeakButton.performClick()
        engineReady()
        val tts: ShadowTextToSpeech = shadowOf(fragment.textToSpeech)
        assertEquals("ሰላም", tts.lastSpokenText)
        // The output side speaks with the target code, so the engine's language is set to Amharic.
        assertEquals("am", tts.currentLanguage.language)
    }

    @Test
    fun speechInputFillsTheTextAndTranslatesIt() {
        fragment.binding.micButton.performClick()
        // The mic starts the system recognizer for a result, asking for the current source code
        // ("en").
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals("en", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("my book"))
        // Sending the recognizer's result back through the activity puts the first match in the
        // input and starts a translation without a tap on translate.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        assertEquals("my book", fragment.binding.inputText.text.toString())
        waitFor { fragment.binding.outputText.text.isNotEmpty() }
        assertEquals("የእኔ መጽሐፍ", fragment.binding.outputText.text.toString())
    }

    @Test
    fun copiesBothSidesAndClears() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        fragment.binding.inputText.setText("water")
        fragment.binding.outputText.text = "ውሃ"
        // tabButton copies the input side to the clipboard.
        fragment.binding.tabButton.performClick()
        assertEquals("water", clipboard.primaryClip!!.getItemAt(0).text.toString())
        fragment.binding.closeButton.performClick()
        // closeButton copies the output side; the stored clip has one trailing space after the
        // text.
        assertEquals("ውሃ ", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The clear control beside the output empties it and hides itself.
        fragment.binding.clearContainer.performClick()
        assertEquals("", fragment.binding.outputText.text.toString())
        assertEquals(android.view.View.INVISIBLE, fragment.binding.clearContainer.visibility)
        fragment.binding.outputText.text = "ውሃ"

        // After the screen has been in the background, one broadcast clears the fields once.
        controller.pause().stop().restart().start().resume()
        var clears = 0
        // The listener is added after the restart, so it counts only changes caused by the
        // broadcast.
        fragment.binding.outputText.doAfterTextChanged { clears++ }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("textRefresh"))
        idle()
        assertEquals("", fragment.binding.inputText.text.toString())
        assertEquals("", fragment.binding.outputText.text.toString())
        // One change means a single receiver handled the broadcast; a second registration left by
        // the restart would have counted two.
        assertEquals(1, clears)
    }
}
