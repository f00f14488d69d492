/*
 * Lets the user correct the name shown for a number. newInstance stores the number and current
 * display name in the fragment arguments, and onCreate restores them after injection.
 * onCreateDialog inflates an edit field prefilled with the name. Submitting hands the number, the
 * original name and the edited text to the parent fragment's onWrongNameSubmitted.
 */
package com.quavidex.stingray.ui.userfeedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

import app.logging.Logger2;

public class WrongNameDialog extends BaseDialogFragment {

  /**
   * Filled by ButterKnife.bind in onCreateDialog through WrongNameDialog_ViewBinding; it is null
   * before that.
   */
  @BindView(R.id.wrong_name_edit) EditText wrongNameTv;

  private String phoneNumber;
  private String displayName;

  public static WrongNameDialog newInstance(String phoneNumber, String displayName) {
    Preconditions.checkArgument(!Strings.isNullOrEmpty(phoneNumber));
    // An empty display name is allowed; only null is rejected.
    Preconditions.checkArgument(displayName != null);
    WrongNameDialog fragment = new WrongNameDialog();

    Bundle arguments = new Bundle();
    arguments.putString("wrong_name_phone", phoneNumber);
    arguments.putString("wrong_name_display_name", displayName);

    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {

    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

    //Listeners
    final FeedbackDialogListener listener = (FeedbackDialogListener) getParentFragment();

    View view = requireActivity().getLayoutInflater().inflate(R.layout.wrong_name_dialog, null);
    // Binding must come before wrongNameTv is used on the next line, or the field is still null.
    ButterKnife.bind(this, view);
    wrongNameTv.setText(displayName);
    // Puts the cursor after the prefilled name, so typing appends to it.
    wrongNameTv.setSelection(wrongNameTv.getText().length());

    builder.setView(view)
        .setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Do nothing
          }
        })
        .setPositiveButton(getContext().getString(R.string.submit), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The edited text is sent as is, even when unchanged or empty, and sendNotification is
            // always true here.
            listener.onWrongNameSubmitted(phoneNumber, displayName, wrongNameTv.getText().toString(), true);
          }
        });

    AlertDialog dialog = builder.create();
    // The keyboard is requested only once the dialog is showing, so the edit field is on screen
    // when it is asked for.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        ViewUtils.showKeyboard(requireActivity(), wrongNameTv);
      }
    });
    dialog.show();
    ViewUtils.styleDialog(dialog);
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getComponent().injectWrongNameDialog(this);
    if (getArguments() != null) {
      phoneNumber = getArguments().getString("wrong_name_phone");
      displayName = getArguments().getString("wrong_name_display_name");
    } else {
      // Both fields then stay null: the edit box starts empty, and submit passes null for the
      // number and the name.
      Logger2.error(new IllegalStateException(), "Arguments null for wrong name dialog. Can't report");
    }
  }
}
