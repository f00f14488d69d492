/*
 * Click handler for the dangerous-message warnings checkbox: it turns warnings off directly, but
 * turning them on first needs SMS permission.
 */
package com.galvanor.cid.ui.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import android.view.View;

class NoCallerIDSettingsActivity$2 implements View.OnClickListener {
    final NoCallerIDSettingsActivity activity;


    NoCallerIDSettingsActivity$2(NoCallerIDSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {

        boolean allow = !activity.spamWarningsEnabled;
        // Without the permission the box stays unchanged here. The request uses code 1, and
        // onRequestPermissionsResult applies the outcome for that code.
        if (allow && (activity.smsPermissionState != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_SMS,
                            Manifest.permission.RECEIVE_SMS,
                            android.Manifest.permission.SEND_SMS,
                            Manifest.permission.RECEIVE_MMS},
                    1);
        } else {
            // Goes through the static helper because applySpamWarnings is private.
            NoCallerIDSettingsActivity.setSpamWarnings(this.activity, allow);
        }
    }
}
