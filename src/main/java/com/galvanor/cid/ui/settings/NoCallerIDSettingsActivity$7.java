/*
 * Opens the disable-services screen through the UI manager when the disable-all-services text is
 * tapped, passing the settings activity.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class NoCallerIDSettingsActivity$7 implements View.OnClickListener {
    final NoCallerIDSettingsActivity activity;

    NoCallerIDSettingsActivity$7(NoCallerIDSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.uiManager().showDisableServices(this.activity);
    }
}
