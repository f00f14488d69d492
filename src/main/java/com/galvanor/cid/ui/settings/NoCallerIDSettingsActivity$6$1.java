/*
 * Positive-button action of the delete-history confirmation dialog: it records the tap and then
 * deletes every log item.
 */
package com.galvanor.cid.ui.settings;

import android.content.DialogInterface;

import com.galvanor.scid.data.LogItem;


class NoCallerIDSettingsActivity$6$1 implements android.content.DialogInterface.OnClickListener {
    final NoCallerIDSettingsActivity$6 activity;

    NoCallerIDSettingsActivity$6$1(NoCallerIDSettingsActivity$6 clickListener) {
        activity = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // activity here is the enclosing row listener, whose own activity field reaches the
        // settings screen.
        activity.activity.appServices().tracker().trackEvent("ui_settings", "delete_all_call_text_history", "tap");
        LogItem.Commands.deleteAll();
    }
}
