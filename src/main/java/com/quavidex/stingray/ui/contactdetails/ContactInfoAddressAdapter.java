/*
 * Lists a contact's addresses and opens a map when one is tapped. Rows come from the address list
 * when it is non-empty; otherwise a single row shows the default address string. Each tap also
 * reports the map-directions event through the CallerProfileTracker.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.quavidex.stingray.model.AddressComponent;
import com.quavidex.stingray.ui.contactdetails.viewholder.ContactInfoAddressViewHolder;
import com.quavidex.stingray.util.ContactActions;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

import app.identity.AddressFormattingKt;

import java.util.List;

public class ContactInfoAddressAdapter extends RecyclerView.Adapter<ContactInfoAddressViewHolder> {
    private final Context context;
    private final CallerProfileTracker listener;
    private List<AddressComponent> addresses;
    private String defaultAddress;

    public ContactInfoAddressAdapter(Context context, List<AddressComponent> addresses, CallerProfileTracker listener,
                                     String defaultAddress) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
        this.defaultAddress = defaultAddress;
    }

    /**
     * Null and empty lists are treated the same, so either one switches the adapter to the
     * default-address row.
     */
    private boolean hasAddresses() {
        return this.addresses != null && !this.addresses.isEmpty();
    }

    /**
     * Uses the formatted address at the tapped position when the list has entries and formatting
     * yields text; otherwise it uses the default address. The event is logged even when neither
     * address exists and no map is opened.
     */
    private void onAddressClicked(int position, View v) {
        String formattedAddress = hasAddresses() ? AddressFormattingKt.getFormatAddress(addresses.get(position)) : null;
        if (!Strings.isNullOrEmpty(formattedAddress)) {
            ContactActions.openMap(this.context, formattedAddress);
        } else if (!Strings.isNullOrEmpty(this.defaultAddress)) {
            ContactActions.openMap(this.context, this.defaultAddress);
        }
        this.listener.logViewMapDirections();
    }

    @Override
    public int getItemCount() {
        // For example, an empty list with a default address gives 1 row; a list of 3 addresses
        // gives 3 rows, and the default address is ignored.
        if (hasAddresses()) {
            return this.addresses.size();
        }
        if (!Strings.isNullOrEmpty(this.defaultAddress)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ContactInfoAddressViewHolder holder, int position) {
        if (hasAddresses()) {
            AddressComponent address = this.addresses.get(position);
            ViewUtils.setText(holder.addressTv, AddressFormattingKt.getFormatAddress(address));
        } else if (!Strings.isNullOrEmpty(this.defaultAddress)) {
            ViewUtils.setText(holder.addressTv, this.defaultAddress);
        } else {
            // 8 is View.GONE, so the row takes up no space.
            holder.addressContainer.setVisibility(8);
        }
        // The position is captured at bind time, and the click handler reads addresses with that
        // position.
        holder.addressContainer.setOnClickListener(view -> onAddressClicked(position, view));
    }

    @Override
    public ContactInfoAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_info_address_item, parent, false);
        return new ContactInfoAddressViewHolder(view);
    }

    /**
     * Only replaces the stored list; the adapter is not notified here.
     */
    public void setAddresses(List<AddressComponent> addresses) {
        this.addresses = addresses;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
