/*
 * Logs settings_about_open and then opens the about screen; the about row gets this listener
 * whatever the feature settings are.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class SettingsMenuActivity$5 implements View.OnClickListener {
    final SettingsMenuActivity activity;

    SettingsMenuActivity$5(SettingsMenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.eventLog().logEvent("settings_about_open");
        activity.uiManager().showAbout(activity);
    }
}
