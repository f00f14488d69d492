/*
 * Builds a dialog from a custom layout that tells the user their call-blocking settings changed,
 * with wording picked from device customizations and the stored blocking action. Each of its two
 * buttons records an event and cancels the dialog; the settings button also opens the blocking
 * screen first. Tapping outside the dialog also cancels it.
 */
package com.galvanor.cid.ui.firstrun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvanor.cid.ui.base.CidDialogFragment;
import com.galvanor.device.BlockAction;
import com.galvanor.scid.R;

public class BlockingSettingsUpdatedModal extends CidDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        im().trackEvent("blocking_settings_updated_modal", "launch");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.cid_blocking_settings_updated_modal, null);

        TextView title = (TextView) view.findViewById(R.id.modal_title);
        title.setTypeface(ui().getRegularTypeface(getActivity()));

        TextView message = (TextView) view.findViewById(R.id.modal_message);
        message.setTypeface(ui().getRegularTypeface(getActivity()));

        // Three message variants: when pickup-and-hangup is supported, the stored action is
        // compared by ordinal against PICKUP_HANGUP, so a stored value equal to
        // PICKUP_HANGUP.ordinal() gets the pickup-hangup text and any other value the voicemail
        // text; when unsupported, the third text is used whatever the preference holds.
        if (dm().customizations().canPickupAndHangupCalls()){
            if (dm().userPrefs().getCallBlockingAction() == BlockAction.PICKUP_HANGUP.ordinal()) {
                message.setText(R.string.blocking_settings_updated_puhu);
            }
            else {
                message.setText(R.string.blocking_settings_updated_voicemail);
            }
        } else {
            message.setText(R.string.blocking_settings_updated_only_puhu_supported_5_x);
        }

        Button allSet = (Button) view.findViewById(R.id.settings_button);
        allSet.setTypeface(ui().getMediumTypeface(getActivity()));
        // Opens the blocking screen before cancelling, so getActivity() is still usable when the
        // screen is shown.
        allSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im().trackEvent("blocking_settings_updated_modal", "dismiss");
                ui().showBlockingScreen(getActivity());
                getDialog().cancel();
            }
        });

        Button dismiss = (Button) view.findViewById(R.id.dismiss_button);
        dismiss.setTypeface(ui().getMediumTypeface(getActivity()));
        // Records its event and cancels the dialog without navigating anywhere.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im().trackEvent("blocking_settings_updated_modal", "block_settings");
                getDialog().cancel();
            }
        });

        builder.setView(view);

        // create alert dialog
        AlertDialog dialog = builder.create();
        // Lets a touch outside the dialog cancel it, leaving both buttons optional.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
