/*
 * Activity that obtains the record-audio permission. On create it shows its layout and calls
 * requestAudioPermission. If the permission is already granted, it sets
 * PermissionState.recordAudioGranted and finishes. Otherwise, a stored camera_pref ALLOWED flag
 * leads to an explanatory dialog, and without that flag the system request with code 100 is made.
 * On a grant, the result callback re-enters requestAudioPermission, which then finishes; on a
 * denial it shows the dialog.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.bottomSheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;
import app.background.DenyClickListener;
import app.background.AllowClickListener;

import state.PermissionState;

public class Permisson extends Activity {
    public final void requestAudioPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other value means not granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                // The flag defaults to false, so on a first run the system request is made instead
                // of the dialog.
                if (getSharedPreferences("camera_pref", 0).getBoolean("ALLOWED", false)) {
                    showMessageDialog(getResources().getString(R.string.audio_permission));
                    PermissionState.recordAudioGranted = false;
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 100);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 100);
                    }
                }
            }
        } else {
            PermissionState.recordAudioGranted = true;
            finish();
        }
    }

    public final void showMessageDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        // -2 and -1 are the dialog's negative and positive button ids; being non-cancelable, the
        // dialog closes only through these buttons.
        alertDialog.setButton(-2, "Don't Allow", new DenyClickListener(this));
        alertDialog.setButton(-1, "Allow", new AllowClickListener(this));
        alertDialog.show();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        try {
            // The value read is discarded; a missing extras bundle throws NullPointerException,
            // which the catch swallows.
            getIntent().getExtras().getBoolean(getResources().getString(R.string.mainAct));
        } catch (Exception unused) {
        }
        requestAudioPermission();
        ((RelativeLayout) findViewById(R.id.content)).setOnClickListener(new EmptyClickListener());
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                PermissionState.recordAudioGranted = true;
                // Re-entering now finds the permission granted and finishes the activity.
                requestAudioPermission();
                return;
            }
            PermissionState.recordAudioGranted = false;
            showMessageDialog(getResources().getString(R.string.audio_permission));
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
    }
}
