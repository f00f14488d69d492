/*
 * Adds a neutral Detail button to the standard error alert. Tapping it opens a
 * DebugErrorDetailAlertDialog for the same error type and action, and the alert stays on screen.
 * onCreateDialog relies on the parent's onCreateDialog calling the overridden createDialogBuilder,
 * so the button already exists when attachDetailButton wires its click handler. The detail dialog
 * is added through a fragment transaction that first removes any earlier dialog under the same
 * tag.
 */
package com.quavidex.stingray.ui.common.error;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.webascender.callerid.R;

/**
 * Extension to the {@link ErrorAlertDialog} class which adds a "Detail" button to launch the error debugger view
 */

public class DebugErrorAlertDialog extends ErrorAlertDialog {

    /**
     * The button can only be fetched once the dialog is showing, because getButton returns null
     * before that, so the handler is set inside an OnShowListener. A null dialog is ignored.
     */
    private void attachDetailButton(final AlertDialog alertDialog) {
        if (alertDialog != null) {
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    //Overriding onClick instead of setting a listener, in order to disable dismissal of the dialog
                    alertDialog
                            .getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DebugErrorDetailAlertDialog newDialog = DebugErrorDetailAlertDialog.newInstance(
                                            errorType,
                                            actionType
                                    );
                                    showDetailDialog(newDialog, "ERROR_DEBUGGER_ALERT_DIALOG");
                                }
                            });
                }
            });
        }
    }

    /**
     * Opens the detail dialog on top of this one, with this fragment as its target. A fragment
     * already registered under the tag is removed in the same transaction. Adding to the back
     * stack lets back pop the detail dialog, and show commits the transaction.
     */
    private void showDetailDialog(DialogFragment newDialog, String detailDialogTag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        newDialog.setTargetFragment(DebugErrorAlertDialog.this, 0);

        // Create and show the dialog.
        Fragment prev = getFragmentManager().findFragmentByTag(detailDialogTag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        newDialog.show(ft, detailDialogTag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The detail button needs AlertDialog's getButton, so any other dialog type coming from
        // the parent is rejected here.
        if(!(dialog instanceof AlertDialog)) {
            throw new ClassCastException("ErrorAlertDialog must be an AlertDialog.");
        }
        final AlertDialog alertDialog = (AlertDialog)dialog;
        attachDetailButton(alertDialog);

        return dialog;
    }

    @Override
    protected AlertDialog.Builder createDialogBuilder() {
        AlertDialog.Builder builder = super.createDialogBuilder();
        // A null listener only creates the button; its click behavior is replaced in
        // attachDetailButton.
        builder.setNeutralButton(R.string.detail, null);
        return builder;
    }
}
