/*
 * Assigns the seven view fields of a ContactInfoViewHolder from the source view by resource id:
 * two nested lists, the section title, the upsell group and the upsell group's three child views.
 * Each lookup is required, so the layout must contain every id with a matching view type, or
 * binding throws with the failing field's name. The target is kept for unbind.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class ContactInfoViewHolder_ViewBinding implements Unbinder {
    private ContactInfoViewHolder target;

    public ContactInfoViewHolder_ViewBinding(ContactInfoViewHolder target, View source) {
        this.target = target;

        // The two RecyclerView fields are only located here; this binding sets no layout manager
        // or adapter on them.
        target.phonesList = Utils.findRequiredViewAsType(source, R.id.phone_numbers_list, "field 'phonesList'", RecyclerView.class);
        target.addressList = Utils.findRequiredViewAsType(source, R.id.addresses_list, "field 'addressList'", RecyclerView.class);
        target.sectionText = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'sectionText'", TextView.class);
        target.lookupUpsell = Utils.findRequiredViewAsType(source, R.id.lookupUpsell, "field 'lookupUpsell'", ViewGroup.class);
        target.upsellIdentifyButton = Utils.findRequiredViewAsType(source, R.id.upsellIdentifyButton, "field 'upsellIdentifyButton'", Button.class);
        target.upsellTitle = Utils.findRequiredViewAsType(source, R.id.upsellTitle, "field 'upsellTitle'", TextView.class);
        target.upsellBody = Utils.findRequiredViewAsType(source, R.id.upsellBody, "field 'upsellBody'", TextView.class);
    }

    /**
     * Works only once: the stored target is cleared before the fields, so a repeat call throws
     * IllegalStateException. After it runs, all seven of the holder's view fields are null.
     */
    @Override
    public void unbind() {
        ContactInfoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phonesList = null;
        target.addressList = null;
        target.sectionText = null;
        target.lookupUpsell = null;
        target.upsellIdentifyButton = null;
        target.upsellTitle = null;
        target.upsellBody = null;
    }
}
