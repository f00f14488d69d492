/*
 * Logs settings_calllog_open and then opens call log settings; like the caller ID row, it is
 * attached only when caller ID is enabled.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class SettingsMenuActivity$3 implements View.OnClickListener {
    final SettingsMenuActivity activity;

    SettingsMenuActivity$3(SettingsMenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.eventLog().logEvent("settings_calllog_open");
        activity.uiManager().showCallLogSettings(activity);
    }
}
