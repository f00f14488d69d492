/*
 * Handles a pick in the history-length drop-down: it saves the matching day count when that
 * differs from the stored one, then logs the choice.
 */
package com.galvanor.cid.ui.settings;

import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.common.IcsDropDown;

class NoCallerIDSettingsActivity$3 implements IcsDropDown.OnIcsDropDownItemSelectedListener {
    final NoCallerIDSettingsActivity activity;

    NoCallerIDSettingsActivity$3(NoCallerIDSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }


    @Override
    public void onItemSelected(int position) {
        // position indexes historyDurationDays, so it must fall within that array's four entries.
        boolean flag = this.activity.historyDurationDays[position] != this.activity.dataManager().userPrefs().getLogMaxAgeDays();
        if(flag)
            UserPrefs.Commands.setLogMaxAge(this.activity.historyDurationDays[position]);
        // 90 days, and any value other than 30, 180 or 365, is labelled 3M; for example, 180 gives
        // 6M.
        String s = "3M";
        if(this.activity.historyDurationDays[position] == 30)
            s = "1M";
        else if(this.activity.historyDurationDays[position] == 180)
            s= "6M";
        else if(this.activity.historyDurationDays[position] == 365)
            s = "12M";
        this.activity.appServices().tracker().trackEvent("ui_settings", "show_call_text_history", s);
    }
}
