/*
 * Click handler for the after-call checkbox: it flips the activity's cached flag, mirrors it on
 * the widget, saves it to user prefs and records an analytics event with on or off.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;

class NoCallerIDSettingsActivity$1 implements View.OnClickListener {
    final NoCallerIDSettingsActivity activity;

    NoCallerIDSettingsActivity$1(NoCallerIDSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        boolean flag;

        flag = !activity.afterCallEnabled;
        activity.afterCallEnabled = flag;
        activity.mAfterTheCallCheckedTextView.setChecked(flag);
        // onAfterCallEnabled runs only when switching on, and it runs before the new value is
        // stored.
        if(flag)
            activity.dataManager().userPrefs().onAfterCallEnabled();
        activity.dataManager().userPrefs().setAfterCallEnabled(activity.afterCallEnabled);
        activity.appServices().tracker().trackEvent("post_call_prompt", "enable-post-call-popups", flag ? "on" : "off");
    }
}
