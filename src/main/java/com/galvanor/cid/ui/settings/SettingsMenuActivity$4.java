/*
 * Logs settings_partner_app_settings and opens app settings; this row is used only when caller ID
 * is disabled, in place of the two caller ID rows.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class SettingsMenuActivity$4 implements View.OnClickListener {


    final SettingsMenuActivity activity;
    SettingsMenuActivity$4(SettingsMenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.eventLog().logEvent("settings_partner_app_settings");
        activity.uiManager().showAppSettings(activity);

    }
}
