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

    public DispatchingRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                BaseClass.showKeyboard((BaseClass) obj2, (EditText) obj);
                return;
            case 1:
                FirebaseMessaging.e((FirebaseMessaging) obj2, (TaskCompletionSource) obj);
                return;
            // Any kind other than 0 or 1 lands here, so second and third must then be an
            // ImageDownload and a TaskCompletionSource.
            default:
                ImageDownload.b((ImageDownload) obj2, (TaskCompletionSource) obj);
                return;
        }
    }
}
