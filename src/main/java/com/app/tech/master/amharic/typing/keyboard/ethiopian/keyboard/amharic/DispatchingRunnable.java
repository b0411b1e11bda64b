package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic;

import android.widget.EditText;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ImageDownload;

/**
 * Kind picks the action: 0 takes a BaseClass and an EditText, 1 a FirebaseMessaging and a
 * TaskCompletionSource.
 */
public final class DispatchingRunnable implements Runnable {
    public final int kind;
    public final Object second;
    public final Object third;

    public DispatchingRunnable(Object second, int kind, Object third) {
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseClass.showKeyboard((BaseClass) this.second, (EditText) this.third);
                return;
            case 1:
                FirebaseMessaging.e((FirebaseMessaging) this.second, (TaskCompletionSource) this.third);
                return;
            // Any kind other than 0 or 1 lands here, so second and third must then be an
            // ImageDownload and a TaskCompletionSource.
            default:
                ImageDownload.b((ImageDownload) this.second, (TaskCompletionSource) this.third);
                return;
        }
    }
}
