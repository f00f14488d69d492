/*
 * Asks the user to confirm that a number is not spam. newInstance stores the number in the
 * fragment arguments, and onCreate injects dependencies and reads the number back. onCreateDialog
 * builds the alert, whose positive button passes the number to the parent fragment's
 * onNotSpamConfirmed.
 */
package com.quavidex.stingray.ui.userfeedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

import app.logging.Logger2;

public class NotSpamDialog extends BaseDialogFragment {

  private String phoneNumber;

  public static NotSpamDialog newInstance(String phoneNumber) {
    Preconditions.checkArgument(!Strings.isNullOrEmpty(phoneNumber));
    NotSpamDialog fragment = new NotSpamDialog();

    Bundle arguments = new Bundle();
    // The key must match the one read in onCreate; the arguments bundle is how the number survives
    // fragment re-creation.
    arguments.putString("not_spam_phone", phoneNumber);

    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

    //Listeners
    final FeedbackDialogListener listener = (FeedbackDialogListener) getParentFragment();

    // The cast above throws ClassCastException if the parent fragment does not implement
    // FeedbackDialogListener; with no parent fragment the listener is null and the confirm click
    // fails.
    builder.setTitle(getContext().getString(R.string.not_a_spam_call))
        .setMessage(getContext().getString(R.string.not_a_spam_dialog_text))
        .setNegativeButton(getContext().getString(R.string.cancel), null)
        .setPositiveButton(getContext().getString(R.string.not_spam_no_question_mark), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            listener.onNotSpamConfirmed(phoneNumber);
          }
        });

    AlertDialog dialog = builder.create();
    dialog.show();
    ViewUtils.styleDialog(dialog);
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getComponent().injectNotSpamDialog(this);
    if (getArguments() != null) {
      phoneNumber = getArguments().getString("not_spam_phone");
    } else {
      // phoneNumber then stays null, and a confirmation passes null to the listener.
      Logger2.error(new IllegalStateException(), "Arguments null for not spam dialog. Can't report");
    }
  }
}
