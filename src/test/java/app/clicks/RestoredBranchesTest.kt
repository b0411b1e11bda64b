package app.clicks

import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.media.CallbackDispatcher
import app.store.MessageStore
import app.util.CameraHost
import app.util.SplashNavigator
import events.MessageStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.NoInternet
import com.google.android.material.datepicker.MaterialDatePicker
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import provider.CameraProviderState
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class RestoredBranchesTest {
    @Test
    fun droppedEventsAreClearedAndEveryCursorRowIsRecordedTooOld() {
        val store = MessageStore()
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)")
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)")
        db.execSQL("INSERT INTO log_event_dropped VALUES ('a', 1, 3)")
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)")
        val before = System.currentTimeMillis()
        ScreenSwitchListener(1, store).apply(db)
        db.rawQuery("SELECT COUNT(*) FROM log_event_dropped", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null).use { it.moveToFirst(); assertTrue(it.getLong(0) >= before) }

        val rows = MatrixCursor(arrayOf("id", "row")).apply { addRow(arrayOf(7, "r7")); addRow(arrayOf(9, "r9")) }
        CallbackDispatcher(0, store).apply(rows)
        assertEquals(mapOf("r7" to MessageStatus.DropReason.MESSAGE_TOO_OLD, "r9" to MessageStatus.DropReason.MESSAGE_TOO_OLD), store.dropped)
    }

    @Test
    fun surfaceKindOnlyStoresTheCompleterAndProviderKindFinishesWithThePendingInit() {
        val ref = AtomicReference<Any?>()
        val surface = CallbackToFutureAdapter.getFuture(SplashNavigator(ref, 1, "Preview"))
        assertNotNull(ref.get())
        assertFalse(surface.isDone)
        assertTrue(surface.toString().contains("Preview-Surface"))

        val provider = CallbackToFutureAdapter.getFuture(SplashNavigator(CameraProviderState(), CameraHost()))
        assertTrue(provider.isDone)
        assertEquals(null, provider.get())
    }

    @Test
    fun headerToggleFlipsTheDatePickerBetweenCalendarAndTextInput() {
        val activity = Robolectric.buildActivity(NoInternet::class.java).setup().get()
        val picker = MaterialDatePicker.Builder.datePicker().build()
        picker.show(activity.supportFragmentManager, "date")
        shadowOf(Looper.getMainLooper()).idle()
        val toggle = ActionClickListener(7, picker)
        toggle.onClick(picker.headerToggleButton)
        assertEquals(1, picker.inputMode)
        assertFalse(picker.confirmButton.isEnabled)
        toggle.onClick(picker.headerToggleButton)
        assertEquals(0, picker.inputMode)
    }
}
