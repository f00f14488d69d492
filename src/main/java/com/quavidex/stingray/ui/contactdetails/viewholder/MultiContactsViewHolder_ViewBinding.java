/*
 * Assigns the shared-contacts list and section title of a MultiContactsViewHolder from the source
 * view by resource id. Each lookup is required, so a missing or wrongly typed view throws at bind
 * time naming the field. The target is kept for unbind.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class MultiContactsViewHolder_ViewBinding implements Unbinder {
    private MultiContactsViewHolder target;

    public MultiContactsViewHolder_ViewBinding(MultiContactsViewHolder target, View source) {
        this.target = target;

        target.sharedContactsList = Utils.findRequiredViewAsType(source, R.id.shared_contacts_list, "field 'sharedContactsList'", RecyclerView.class);
        target.sectionText = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'sectionText'", TextView.class);
    }

    /**
     * Works only once: clearing the stored target first makes a repeat call throw
     * IllegalStateException. Both fields end up null.
     */
    @Override
    public void unbind() {
        MultiContactsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sharedContactsList = null;
        target.sectionText = null;
    }
}
