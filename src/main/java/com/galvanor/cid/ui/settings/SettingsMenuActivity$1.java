/*
 * Opens the call protection settings screen when its menu row is tapped, first logging
 * settings_callprotection_open to the event log.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class SettingsMenuActivity$1 implements View.OnClickListener {
    final SettingsMenuActivity activity;

    SettingsMenuActivity$1(SettingsMenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.eventLog().logEvent("settings_callprotection_open");
        activity.uiManager().showCallProtectionSettings(activity);
    }
}
