/*
 * Holds the address text and its clickable container for one address row; ButterKnife fills both
 * fields in the constructor.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class ContactInfoAddressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.address_tv)
    public TextView addressTv;

    @BindView(R.id.address_item)
    public RelativeLayout addressContainer;

    /**
     * Binding runs during construction, so both fields are set as soon as the holder exists.
     */
    public ContactInfoAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
