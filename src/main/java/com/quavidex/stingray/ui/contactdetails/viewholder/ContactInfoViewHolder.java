/*
 * Holds the views of the contact-info card: a list of phone numbers, a list of addresses, the
 * section title, and an upsell group with its button, title and body texts. ButterKnife fills
 * every field in the constructor.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class ContactInfoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.phone_numbers_list)
    public RecyclerView phonesList;

    @BindView(R.id.addresses_list)
    public RecyclerView addressList;

    @BindView(R.id.section_text)
    public TextView sectionText;

    @BindView(R.id.lookupUpsell)
    public ViewGroup lookupUpsell;

    @BindView(R.id.upsellIdentifyButton)
    public Button upsellIdentifyButton;

    @BindView(R.id.upsellTitle)
    public TextView upsellTitle;

    @BindView(R.id.upsellBody)
    public TextView upsellBody;

    /**
     * Binding runs during construction, so all seven fields are set before the section code
     * receives the holder.
     */
    public ContactInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
