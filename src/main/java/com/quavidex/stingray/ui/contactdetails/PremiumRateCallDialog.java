/*
 * Warns before calling a premium-rate number. newInstance stores the number and an optional custom
 * warning in the fragment arguments, onCreate reads them back into fields, and onCreateView shows
 * the warning. The call button dials the number and dismisses the dialog, while cancel only
 * dismisses it. Each dismissal is forwarded to an optional listener.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.quavidex.stingray.model.LineTypeItem;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.util.ContactActions;
import com.webascender.callerid.R;

public class PremiumRateCallDialog extends BaseDialogFragment {
    private String phoneNumber;
    private String warningText;
    private DialogInterface.OnDismissListener onDismissListener;

    @BindView(R.id.premium_call_button)
    Button callBtn;
    @BindView(R.id.premium_cancel_button)
    Button cancelBtn;
    @BindView(R.id.premium_dialog_text)
    TextView premiumRateWarningTV;

    /**
     * phoneNumber is the number to call, stored under PREMIUM_KEY. Toolkit text, when present, replaces
     * the default warning.
     */
    public static PremiumRateCallDialog newInstance(String phoneNumber, LineTypeItem body) {
        // A null or empty number throws IllegalArgumentException, so a dialog is never built
        // without a number to call.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(phoneNumber));
        PremiumRateCallDialog premiumDialog = new PremiumRateCallDialog();
        Bundle args = new Bundle();
        args.putString("PREMIUM_KEY", phoneNumber);
        // The tooltip is stored only when there is one, which lets onCreate fall back to the
        // default warning text.
        if (body != null && body.getTooltip() != null) {
            args.putString("PREMIUM_TOOLKIT", body.getTooltip());
        }
        premiumDialog.setArguments(args);
        return premiumDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both phoneNumber and warningText stay null.
        if (getArguments() != null) {
            this.phoneNumber = getArguments().getString("PREMIUM_KEY");
            // The default string resource is used only when PREMIUM_TOOLKIT was never stored.
            this.warningText = getArguments().getString("PREMIUM_TOOLKIT", getString(R.string.premium_warning_text));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogV = inflater.inflate(R.layout.premium_warning_dialog, container, false);
        // Binding must happen before the lines below, which use the bound views.
        ButterKnife.bind(this, dialogV);
        premiumRateWarningTV.setText(warningText);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call starts before the dismissal, so the dismiss listener runs only after
                // the call has begun.
                ContactActions.makeCall(requireActivity(), phoneNumber);
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialogV;
    }

    /**
     * Called once the dialog is gone, whether by a button or by cancelling.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first; the optional listener is then told, if one was set.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
