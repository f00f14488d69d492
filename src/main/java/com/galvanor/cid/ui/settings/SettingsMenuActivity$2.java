/*
 * Logs settings_callerid_open and then opens caller ID settings; it is attached only when the
 * caller ID feature is enabled.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class SettingsMenuActivity$2 implements View.OnClickListener {
    final SettingsMenuActivity activity;

    SettingsMenuActivity$2(SettingsMenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.eventLog().logEvent("settings_callerid_open");
        activity.uiManager().showCallerIdSettings(activity);
    }
}
