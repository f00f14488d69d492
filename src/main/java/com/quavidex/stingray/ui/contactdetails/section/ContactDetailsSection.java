/*
 * Contract for one section of the contact details list: create the section's view holder from a
 * parent, then fill a holder for a call log item and a display type.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.contactdetails.DetailDisplayType;

public interface ContactDetailsSection {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, CallLogItem item, DetailDisplayType displayType);
}
