package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service;

import android.os.Handler;
import android.util.Log;

import ui.DelayedRefresh;

/**
 * Rebuilds the clipboard list and schedules another refresh while the clipboard view is showing.
 */
public final class UpdateUiRunnable implements Runnable {
    public final TechAmharicKeyboardService service;

    public UpdateUiRunnable(TechAmharicKeyboardService techAmharicKeyboardService) {
        this.service = techAmharicKeyboardService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Must run before the list is refreshed so that clipEntries is current.
            TechAmharicKeyboardService.refreshClipboardList(this.service);
            // The adapter reads clipEntries itself, so a list that has one is only told of the
            // change and keeps its scroll position between the repeated refreshes.
            if (TechAmharicKeyboardService.clipListView.getAdapter() instanceof TechAmharicKeyboardService.ClipboardAdapter)
                ((TechAmharicKeyboardService.ClipboardAdapter) TechAmharicKeyboardService.clipListView.getAdapter()).notifyDataSetChanged();
            else
                TechAmharicKeyboardService.clipListView.setAdapter(new TechAmharicKeyboardService.ClipboardAdapter(TechAmharicKeyboardService.clipEntries));
            if (this.service.clipboardView.isShown()) {
                // new Handler() binds to the calling thread's Looper, so run must execute on a
                // thread that has one.
                new Handler().postDelayed(new DelayedRefresh(), 10L);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed so the keyboard keeps working.
            Log.e("UpdateUI", "Error updating UI: " + e.getMessage(), e);
        }
    }
}
