/*
 * Fills the contact info card of the details screen: an optional premium upsell banner, a list of
 * phone numbers with call and text actions, and an address list. bindViewHolder sets fresh
 * adapters on both lists. It then either loads contact info asynchronously, when the identity came
 * from device contacts, or builds a one-phone ContactInfoItem from the call log item. Both paths
 * end in bindContactInfo, which fills the phones and then the addresses. Subscriptions, including
 * the click streams, live in the shared CompositeDisposable. The upsell button does nothing until
 * an activity is set through setActivity.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.quavidex.stingray.manager.ContactInfoLoader;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.ContactInfoItem;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.PhoneType;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;
import com.quavidex.stingray.ui.contactdetails.ContactInfoAddressAdapter;
import com.quavidex.stingray.ui.contactdetails.ContactInfoPhoneAdapter;
import com.quavidex.stingray.ui.contactdetails.DetailDisplayType;
import com.quavidex.stingray.ui.contactdetails.viewholder.ContactInfoViewHolder;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.quavidex.stingray.util.ContactActions;
import com.quavidex.stingray.util.PhoneUtils;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

import app.identity.IdentityUtilsKt;

import app.recyclerview.SectionDecoration;

import app.viewmodel.EventTransformer;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

public class ContactInfoSection implements ContactDetailsSection {

    private final Context context;
    private final ContactInfoLoader contactInfoManager;
    private final CallerProfileTracker callback;
    private final CompositeDisposable disposables;
    /**
     * Built once in the constructor and reused on both lists. ViewUtils.setItemDecoration is given
     * this same instance on every bind.
     */
    private final RecyclerView.ItemDecoration dividerDecoration;
    private final PremiumManager premiumManager;
    private final RemoteConfigManager remoteConfigManager;
    /**
     * Null until setActivity is called. onUpsellClicked ignores clicks while it is null.
     */
    private Activity activity;
    private final RxEventBus tracker;
    /**
     * Handles for the latest phone-list click subscriptions. They are kept so the next bindPhones
     * can remove them from the shared container before subscribing again.
     */
    private Disposable numberClicksDisposable;
    private Disposable textClicksDisposable;

    public ContactInfoSection(Context context, ContactInfoLoader contactInfoManager, RxEventBus tracker, CallerProfileTracker callback, CompositeDisposable disposables, PremiumManager premiumManager, RemoteConfigManager remoteConfigManager) {
        this.context = context;
        this.contactInfoManager = contactInfoManager;
        this.tracker = tracker;
        this.callback = callback;
        this.disposables = disposables;
        // createDivider reads context, so context must be assigned before this line.
        this.dividerDecoration = createDivider();
        this.premiumManager = premiumManager;
        this.remoteConfigManager = remoteConfigManager;
    }

    /**
     * Builds fallback info, used when the identity is not from contacts or when loading fails. It
     * holds one phone, the call log number, mapped to a type looked up in the identity's phone
     * type map, plus the identity name and display name. No addresses are set here, so
     * bindAddresses falls back to the formatted primary address.
     */
    private ContactInfoItem buildContactInfo(CallLogItem item) {
        Map<String, PhoneType> phones = Maps.newHashMap();
        phones.put(item.getPhone(), PhoneUtils.getPhoneType(item.getPhone(), item.getIdentityData().getPhoneTypeMap()));
        return ContactInfoItem.ContactInfoItemBuilder.newBuilder().setName(item.getIdentityData().getName()).setDisplayName(item.getDisplayName()).setPhones(phones).build();
    }

    private RecyclerView.ItemDecoration createDivider() {
        final SectionDecoration divider = new SectionDecoration(context, (int) context.getResources().getDimension(R.dimen.large_divider_start_offset));
        // With skip-last-item set, no divider is drawn after the final row.
        divider.setSkipLastItem(true);
        return divider;
    }

    private void onUpsellClicked(View view) {
        if (activity != null) {
            // Opens the subscription upsell screen tagged with the DETAILS source, then logs the
            // upgrade tap.
            activity.startActivity(SubscriptionUpsellActivity.newIntent(context, SubscriptionUpsellFragmentImpl.Source.DETAILS));
            callback.logUpgrade();
        }
    }

    private void onContactInfoLoaded(ContactInfoViewHolder holder, CallLogItem item, ContactInfoItem contactInfoItem) throws Throwable {
        bindContactInfo(holder, contactInfoItem, item);
    }

    private void onContactInfoError(ContactInfoViewHolder holder, CallLogItem item, Throwable error) throws Throwable {
        timber.log.Timber.e(error, "Failed to fetch contactinfo");
        // On failure the card is still filled, using the call log item alone.
        bindContactInfo(holder, buildContactInfo(item), item);
    }

    private void onContactAction(CallLogItem item, String phoneNumber) throws Throwable {
        // Tapping a number places a call to it and logs the inline call for this item.
        ContactActions.makeCall(context, phoneNumber);
        callback.logMakeCallInline(item);
    }

    private void bindContactInfo(ContactInfoViewHolder holder, ContactInfoItem contactInfo, CallLogItem item) {
        bindPhones(holder, contactInfo, item);
        // The formatted primary address is only a fallback. bindAddresses uses it when the contact
        // info has no addresses.
        String address = IdentityUtilsKt.formatPrimaryAddress(item.getIdentityData());
        bindAddresses(holder, contactInfo, address);
    }


    private void bindAddresses(ContactInfoViewHolder holder, ContactInfoItem contactInfoItem, String address) {
        // Example: info with no addresses and an empty formatted address skips the whole block, so
        // the address adapter stays empty and gets no divider. Info that has addresses shows them
        // and ignores the formatted string.
        if ((contactInfoItem.getAddresses() != null && !contactInfoItem.getAddresses().isEmpty()) || !Strings.isNullOrEmpty(address)) {
            // The cast relies on bindViewHolder having set a ContactInfoAddressAdapter on this
            // list.
            ContactInfoAddressAdapter addressAdapter = (ContactInfoAddressAdapter) holder.addressList.getAdapter();
            ViewUtils.setItemDecoration(holder.addressList, dividerDecoration);

            if (contactInfoItem.getAddresses() != null && !contactInfoItem.getAddresses().isEmpty()) {
                addressAdapter.setAddresses(contactInfoItem.getAddresses());
            } else {
                addressAdapter.setDefaultAddress(address);
            }
            addressAdapter.notifyDataSetChanged();
        }
    }

    private void bindPhones(ContactInfoViewHolder holder, ContactInfoItem contactInfoItem, CallLogItem item) {
        ContactInfoPhoneAdapter phoneAdapter = (ContactInfoPhoneAdapter) holder.phonesList.getAdapter();
        // Phone type labels are shown only for identities sourced from device contacts.
        phoneAdapter.setShowPhoneType(item.getIdentityData().getIdentitySource() == IdentitySource.CONTACT);
        phoneAdapter.setPhones(contactInfoItem.getPhoneToType());
        phoneAdapter.setRecentNumber(contactInfoItem.getMostRecentNumber());
        phoneAdapter.setDefaultTypeLabel(item.getIdentityData().getLineTypeItem().getLineTypeDisplayName());
        ViewUtils.setItemDecoration(holder.phonesList, dividerDecoration);
        // Click subscriptions are added to the shared disposables, so they end when that container
        // is cleared. Those from an earlier bind are removed and disposed first.
        if (numberClicksDisposable != null) {
            disposables.remove(numberClicksDisposable);
        }
        if (textClicksDisposable != null) {
            disposables.remove(textClicksDisposable);
        }
        // Each tapped number is passed with this item to onContactAction. The lambda captures the
        // item from this bind.
        numberClicksDisposable = phoneAdapter.getNumberClicks().subscribe(number -> onContactAction(item, number));
        disposables.add(numberClicksDisposable);
        // A text tap starts a text to the tapped number and logs the action for this item.
        textClicksDisposable = phoneAdapter.getTextClicks().subscribe(new Consumer<String>() {
            @Override
            public void accept(String number) {
                ContactActions.sendText(number, context);
                callback.logSendText(item);
            }
        });
        disposables.add(textClicksDisposable);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_detail_info_section, parent, false);
        return new ContactInfoViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, CallLogItem item, DetailDisplayType displayType) {
        ContactInfoViewHolder infoHolder = (ContactInfoViewHolder) holder;
        infoHolder.sectionText.setText(R.string.contact_info);

        // The banner shows only when the premium manager would offer a lookup for this identity
        // and name and the user is not premium. For example, a premium user never sees it,
        // whatever shouldOfferLookup returns.
        boolean shouldUpsell = premiumManager.shouldOfferLookup(item.getIdentityData(), item.getDisplayName()) && !premiumManager.isPremium();
        infoHolder.lookupUpsell.setVisibility(shouldUpsell ? View.VISIBLE : View.GONE);
        // The banner texts come from remote config keys. They are set on every bind, even when the
        // banner is hidden.
        infoHolder.upsellTitle.setText(remoteConfigManager.getString("premium_details_upsell_title"));
        infoHolder.upsellBody.setText(remoteConfigManager.getString("premium_details_upsell_body"));
        infoHolder.upsellIdentifyButton.setText(remoteConfigManager.getString("premium_details_upsell_button"));
        infoHolder.upsellIdentifyButton.setOnClickListener(this::onUpsellClicked);

        // New empty adapters are attached on every bind, so a recycled holder shows no data from
        // its previous item until bindContactInfo fills them.
        ContactInfoPhoneAdapter phoneAdapter = new ContactInfoPhoneAdapter(Maps.newHashMap(), "");
        infoHolder.phonesList.setLayoutManager(new LinearLayoutManager(context));
        infoHolder.phonesList.setNestedScrollingEnabled(false);
        infoHolder.phonesList.setAdapter(phoneAdapter);

        ContactInfoAddressAdapter addressAdapter = new ContactInfoAddressAdapter(context, Lists.newArrayList(), callback, "");
        infoHolder.addressList.setAdapter(addressAdapter);
        infoHolder.addressList.setLayoutManager(new LinearLayoutManager(context));
        infoHolder.addressList.setNestedScrollingEnabled(false);

        // Only identities sourced from contacts are loaded asynchronously. All others are bound at
        // once from the call log item.
        boolean fromContacts = item.getIdentityData().getIdentitySource() == IdentitySource.CONTACT;
        if (fromContacts) {
            // Results and errors both end in bindContactInfo for this holder, and the subscription
            // joins the shared container.
            Disposable subscribe = contactInfoManager.loadContactInfo(item.getPhone()).compose(new EventTransformer<>())
                    .subscribe(item1 -> onContactInfoLoaded(infoHolder, item, item1), error -> onContactInfoError(infoHolder, item, error));
            disposables.add(subscribe);
        } else {
            bindContactInfo(infoHolder, buildContactInfo(item), item);
        }
    }

    /**
     * Must be called before upsell clicks can open the upsell screen.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
