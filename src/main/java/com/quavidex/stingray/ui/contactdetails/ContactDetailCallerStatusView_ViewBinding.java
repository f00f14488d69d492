/*
 * Fills the two button fields of ContactDetailCallerStatusView from a source view and clears them
 * again on unbind; each lookup throws if the layout lacks the id or the view is not a TextView.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class ContactDetailCallerStatusView_ViewBinding implements Unbinder {
    private ContactDetailCallerStatusView target;

    public ContactDetailCallerStatusView_ViewBinding(ContactDetailCallerStatusView target, View source) {
        this.target = target;

        target.reportButton = Utils.findRequiredViewAsType(source, R.id.contact_report_button, "field 'reportButton'", TextView.class);
        target.blockButton = Utils.findRequiredViewAsType(source, R.id.contact_block_button, "field 'blockButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target first makes a second unbind throw instead of repeating silently.
        ContactDetailCallerStatusView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the wrapper's references to the old views.
        target.reportButton = null;
        target.blockButton = null;
    }
}
