/*
 * Makes a tap anywhere on the log-blocked-calls row toggle its checkbox.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class NoCallerIDSettingsActivity$4 implements View.OnClickListener {
    final NoCallerIDSettingsActivity activity;

    NoCallerIDSettingsActivity$4(NoCallerIDSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        boolean flag;
        flag = !activity.logBlockedCalls;
        // Only the checkbox changes here; its change listener then saves the new value.
        activity.mLogBlockedCallCheckBox.setChecked(flag);
    }
}
