/*
 * Reacts to the log-blocked-calls checkbox changing, by direct tap or through the row handler, by
 * caching, saving and tracking the new state.
 */
package com.galvanor.cid.ui.settings;

import android.widget.CompoundButton;

class NoCallerIDSettingsActivity$5 implements android.widget.CompoundButton.OnCheckedChangeListener {
    final NoCallerIDSettingsActivity activity;

    NoCallerIDSettingsActivity$5(NoCallerIDSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean flag) {
        // refreshUi also calls setChecked, which triggers this, but only when the box differs from
        // the cached value.
        activity.logBlockedCalls = flag;
        activity.dataManager().userPrefs().setLogBlockedCalls(activity.logBlockedCalls);
        activity.appServices().tracker().trackEvent("ui_blocking", "include_blocked_calls_in_history", flag ? "on" : "off");
    }
}
