/*
 * Attaches and detaches the premium dialog's call button, cancel button and warning text by
 * resource id. The constructor fills the dialog's fields from the inflated view, and unbind clears
 * them, working once per binding.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class PremiumRateCallDialog_ViewBinding implements Unbinder {
    private PremiumRateCallDialog target;

    public PremiumRateCallDialog_ViewBinding(PremiumRateCallDialog premiumRateCallDialog, View view) {
        this.target = premiumRateCallDialog;
        // Each lookup fails if the id is missing or the view has a different class, so a layout
        // mismatch shows up at bind time.
        premiumRateCallDialog.callBtn = Utils.findRequiredViewAsType(view, R.id.premium_call_button, "field 'callBtn'", Button.class);
        premiumRateCallDialog.cancelBtn = Utils.findRequiredViewAsType(view, R.id.premium_cancel_button, "field 'cancelBtn'", Button.class);
        premiumRateCallDialog.premiumRateWarningTV = Utils.findRequiredViewAsType(view, R.id.premium_dialog_text, "field 'premiumRateWarningTV'", TextView.class);
    }

    @Override
    public void unbind() {
        PremiumRateCallDialog premiumRateCallDialog = this.target;
        // A second unbind finds target null and throws IllegalStateException; after a successful
        // unbind, the dialog's three view fields are null.
        if (premiumRateCallDialog != null) {
            this.target = null;
            premiumRateCallDialog.callBtn = null;
            premiumRateCallDialog.cancelBtn = null;
            premiumRateCallDialog.premiumRateWarningTV = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
