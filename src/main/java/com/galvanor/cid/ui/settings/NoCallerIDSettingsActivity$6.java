/*
 * Asks for confirmation before clearing all call and text history, so one tap on the delete row
 * cannot wipe the log.
 */
package com.galvanor.cid.ui.settings;

import android.app.AlertDialog;
import android.view.View;

import com.webascender.callerid.R;

class NoCallerIDSettingsActivity$6 implements View.OnClickListener {
    final NoCallerIDSettingsActivity activity;

    NoCallerIDSettingsActivity$6(NoCallerIDSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        final AlertDialog.Builder deleteLogsDialog = new AlertDialog.Builder(this.activity);
        deleteLogsDialog.setTitle(R.string.delete);
        deleteLogsDialog.setMessage(R.string.delete_logs_confirmation);
        // A null listener means Cancel only dismisses the dialog.
        deleteLogsDialog.setNegativeButton(R.string.cancel, null);
        // Deletion happens only from this OK handler.
        deleteLogsDialog.setPositiveButton(android.R.string.ok, new NoCallerIDSettingsActivity$6$1(this));
        deleteLogsDialog.show();
    }
}
