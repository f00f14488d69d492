/*
 * Assigns the container and address text of a ContactInfoAddressViewHolder from the source view by
 * resource id. Each lookup is required, so a missing or wrongly typed view throws at bind time and
 * names the field. The target is kept for unbind.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class ContactInfoAddressViewHolder_ViewBinding implements Unbinder {
    private ContactInfoAddressViewHolder target;

    public ContactInfoAddressViewHolder_ViewBinding(ContactInfoAddressViewHolder target, View source) {
        this.target = target;

        target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_item, "field 'addressContainer'", RelativeLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    }

    /**
     * Works only once: clearing the stored target first makes a repeat call throw
     * IllegalStateException. Both of the holder's view fields end up null.
     */
    @Override
    public void unbind() {
        ContactInfoAddressViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addressContainer = null;
        target.addressTv = null;
    }
}
