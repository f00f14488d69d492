/*
 * Shows a contact's phone numbers and sends taps out as streams of number strings. The
 * phone-to-type map is split into two lists, indexed alike, that binding reads by position.
 * Tapping the number text or the call icon emits on numberClicks, and the text icon emits on
 * textClicks. Each row shows either the stored phone type or a generic label, plus a "recent" tag
 * for the matching number.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.quavidex.stingray.model.PhoneType;
import com.quavidex.stingray.ui.contactdetails.viewholder.ContactInfoPhoneHolder;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactInfoPhoneAdapter extends RecyclerView.Adapter<ContactInfoPhoneHolder> {
    /**
     * PublishSubjects deliver only to subscribers present at the time of the tap; earlier taps are
     * not replayed.
     */
    private final PublishSubject<String> numberClicks = PublishSubject.create();
    private final PublishSubject<String> textClicks = PublishSubject.create();
    private Map<String, PhoneType> phones;
    private List<String> phoneNumbers;
    private List<PhoneType> phoneTypes;
    private String recentNumber;
    private boolean showPhoneType;
    private String defaultTypeLabel;

    public ContactInfoPhoneAdapter(Map<String, PhoneType> phones, String recentNumber) {
        this.phones = phones;
        // keySet and values come from the same map, so index i of both lists refers to the same
        // entry as long as the map is not changed.
        this.phoneNumbers = new ArrayList<>(phones.keySet());
        this.phoneTypes = new ArrayList<>(phones.values());
        this.recentNumber = recentNumber;
    }

    private void notifyNumberClicked(int position) {
        numberClicks.onNext(phoneNumbers.get(position));
    }

    private void onCallIconClicked(ContactInfoPhoneHolder holder, View v) {
        // The position is read when the tap happens, not at bind time, so it follows the holder
        // after items move.
        notifyNumberClicked(holder.getBindingAdapterPosition());
    }

    private void onTextIconClicked(ContactInfoPhoneHolder holder, View v) {
        this.textClicks.onNext(phoneNumbers.get(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return this.phones.size();
    }

    public Observable<String> getNumberClicks() {
        // hide() hands out the stream as a plain Observable, so subscribers cannot cast it back
        // and push values into it.
        return numberClicks.hide();
    }

    public Observable<String> getTextClicks() {
        return this.textClicks.hide();
    }

    public void setShowPhoneType(boolean showPhoneType) {
        this.showPhoneType = showPhoneType;
    }

    @Override
    public void onBindViewHolder(ContactInfoPhoneHolder holder, int position) {
        holder.phoneNumber.setText(PhoneNumberFormatter2.format(phoneNumbers.get(position)));
        // Tapping the number text and tapping the call icon both end in notifyNumberClicked, so
        // they emit the same value.
        holder.phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyNumberClicked(holder.getBindingAdapterPosition());
            }
        });
        holder.callIcon.setOnClickListener(view -> onCallIconClicked(holder, view));

        // When types are hidden, a non-empty defaultTypeLabel is used; otherwise the string
        // resource type_phone is shown.
        if (this.showPhoneType) {
            holder.phoneType.setText(this.phoneTypes.get(position).getStringResource());
        } else {
            holder.phoneType.setText(!Strings.isNullOrEmpty(this.defaultTypeLabel) ? this.defaultTypeLabel :
                    holder.phoneType.getContext().getString(R.string.type_phone));
        }

        holder.textIcon.setOnClickListener(view -> onTextIconClicked(holder, view));
        // The tag shows only when recentNumber is non-empty, there are at least two numbers, and
        // this row matches the recent number ignoring case. For example, with numbers A and B and
        // recent B, only B's row is tagged; with a single number, no row is ever tagged.
        if (Strings.isNullOrEmpty(this.recentNumber) || this.phoneNumbers.size() <= 1 || !phoneNumbers.get(position).equalsIgnoreCase(this.recentNumber)) {
            holder.recentLabel.setVisibility(View.GONE);
        } else {
            holder.recentLabel.setVisibility(View.VISIBLE);
            holder.recentLabel.setText(R.string.recent);
        }
    }

    @Override
    public ContactInfoPhoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_info_phone_item, parent, false);
        return new ContactInfoPhoneHolder(view);
    }

    public void setDefaultTypeLabel(String label) {
        this.defaultTypeLabel = label;
    }

    public void setRecentNumber(String recentNumber) {
        this.recentNumber = recentNumber;
    }

    /**
     * Rebuilds both lists from the new map, keeping them aligned with it; the adapter is not
     * notified here.
     */
    public void setPhones(Map<String, PhoneType> phoneToTypeMap) {
        this.phones = phoneToTypeMap;
        this.phoneNumbers = new ArrayList<>(phoneToTypeMap.keySet());
        this.phoneTypes = new ArrayList<>(phoneToTypeMap.values());
    }
}
