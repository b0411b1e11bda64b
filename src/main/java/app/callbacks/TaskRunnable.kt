/*
 * Runs one of nine branches chosen by kind against target. Most branches make a single call, such
 * as closing a deferrable surface, decrementing the surfaces held in M0_2, posting work to the
 * main thread or refreshing a token. Kind 4 loads an emoji font on the calling thread and reports
 * either a metadata repository or the error to loader.h while holding the lock loader.d. Kind 5
 * replaces CustomizeClass with SettingScreen, and kind 7 hides the soft keyboard before dismissing
 * a bottom sheet.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.view.inputmethod.InputMethodManager

import androidx.camera.core.impl.DeferrableSurface

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.SettingScreen
import com.google.firebase.appcheck.internal.DefaultTokenRefresher

import app.background.KeyboardBottomSheet
import worker.BackgroundWorker

import app.callbacks.M0_2
import app.callbacks.r_2

import java.nio.MappedByteBuffer

/**
 * Runnable whose work is chosen by [kind]; [target] is the object it acts on.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as r_2).s()
            // CameraX decrements the use count of every DeferrableSurface in the session's list e.
            1 -> androidx.camera.core.impl.DeferrableSurfaces.decrementAll((target as M0_2).e)
            2 -> v.e_2.a((target as v.B_2.a_2) . b)
            3 -> (target as DeferrableSurface).close()

            4 -> {
                val loader = target as androidx.emoji2.text.g_2.b_2
                    // h is read under the lock so the load stops before any font work when no
                    // callback is registered.
                    synchronized(loader.d) {
                        if (loader.h == null) {
                            return
                        }
                    }
                    try {
                        val fetchResult = loader.d()
                        val resultCode = fetchResult.e
                        // For result code 2, the lock is only taken and released. Any code other
                        // than 0, including 2, then throws, and the catch below reports it to the
                        // callback.
                        if (resultCode == 2) {
                            synchronized(loader.d) {}
                        }
                        if (resultCode != 0) {
                            throw RuntimeException(
                                ("fetchFonts result is not OK. ("
                                        + resultCode + ")")
                            )
                        }

                        // Two nested trace sections wrap building the typeface and creating the
                        // repository, and each finally ends its section even when a step throws.
                        val metadataRepo = try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val typeface: Typeface? =
                                k0.h.a.b(loader.a, arrayOf(fetchResult), 0)
                            val buffer: MappedByteBuffer? =
                                k0.p_2.e(
                                    loader.a, fetchResult.a
                                )
                            // A null buffer or typeface throws, so this failure also reaches the
                            // callback's error path.
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                Trace.beginSection(
                                    "EmojiCompat.MetadataRepo.create"
                                )
                                androidx.emoji2.text.h(typeface, T4.d_2.e(buffer))
                            } finally {
                                Trace.endSection()
                            }
                        } finally {
                            Trace.endSection()
                        }

                        // The callback is read and invoked under loader.d, and loader.b() runs
                        // afterwards on both the success path and the failure path.
                        synchronized(loader.d) {
                            val callback = loader.h
                            if (callback != null) {
                                callback.b(metadataRepo)
                            }
                        }
                        loader.b()
                    } catch (t: Throwable) {
                        synchronized(loader.d) {
                            val callback = loader.h
                            if (callback != null) {
                                callback.a(t)
                            }
                        }
                        loader.b()
                    }
                }
            5 -> {
                val customizeClass = target as CustomizeClass
                // SettingScreen opens with keyboard=out, and then CustomizeClass finishes so it
                // leaves the back stack.
                customizeClass.startActivity(Intent(customizeClass, SettingScreen::class.java).putExtra("keyboard", "out"))
                customizeClass.finish()
            }
            // The new n.d0_2 built from 7 and the worker is queued on the main looper, so it runs
            // on the main thread after this call returns.
            6 -> Handler(Looper.getMainLooper()).post(
                n.d0_2(7, (target as BackgroundWorker))
            )
            7 -> {
                val sheet = target as KeyboardBottomSheet
                sheet.binding.let {
                    // binding!! throws when the sheet has no binding. Otherwise the soft keyboard
                    // is hidden using the input field's window token before the sheet is
                    // dismissed.
                    it!!.input.let { it1 ->
                        var imm : InputMethodManager = sheet.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            it1.windowToken,
                            0
                        )
                    }
                }
                sheet.dismiss()
            }
            else -> DefaultTokenRefresher.b(target as DefaultTokenRefresher)
        }
    }
}
