/*
 * Holds the shared-contacts list and section title of one card; ButterKnife fills both fields in
 * the constructor.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class MultiContactsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.shared_contacts_list)
    public RecyclerView sharedContactsList;

    @BindView(R.id.section_text)
    public TextView sectionText;

    /**
     * Binding runs during construction, so both fields are set immediately.
     */
    public MultiContactsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
