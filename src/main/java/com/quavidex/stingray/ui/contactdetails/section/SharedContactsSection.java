/*
 * Shows the contact names that share this call's phone number, each with a photo. bindViewHolder
 * sets up an empty name-to-photo adapter, then subscribes to the loader's name map for the phone.
 * On success that map is shown. On error the identity's shared identity names are shown with empty
 * photo values. The subscription is held in the shared CompositeDisposable.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Maps;
import com.quavidex.stingray.manager.ContactInfoLoader;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.contactdetails.DetailDisplayType;
import com.quavidex.stingray.ui.contactdetails.MultiContactNamePhotoAdapter;
import com.quavidex.stingray.ui.contactdetails.viewholder.MultiContactsViewHolder;
import com.webascender.callerid.R;

import app.recyclerview.SectionDecoration;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SharedContactsSection implements ContactDetailsSection {

    private final ContactInfoLoader contactManager;
    private final CompositeDisposable disposables;

    public SharedContactsSection(ContactInfoLoader contactManager, CompositeDisposable disposables) {
        this.contactManager = contactManager;
        this.disposables = disposables;
    }

    /**
     * Example: shared identities A and B map A and B each to an empty string. Duplicate names
     * collapse into one entry because they are map keys.
     */
    private Map<String, String> buildEmptyNameMap(CallLogItem item) {
        Map<String, String> namesToPhotos = new HashMap<>();
        for (String name : item.getIdentityData().getSharedIdentities()) {
            namesToPhotos.put(name, "");
        }
        return namesToPhotos;
    }

    private void onPhotoMapLoaded(RecyclerView.ViewHolder holder, MultiContactsViewHolder multiHolder, Map<String, String> namePhotoMap) throws Throwable {
        bindSharedContacts(holder.itemView.getContext(), multiHolder, namePhotoMap);
    }

    /**
     * Logs the failure and falls back to names only, so the section still lists the contacts that
     * share the number.
     */
    private void onPhotoMapError(RecyclerView.ViewHolder holder, MultiContactsViewHolder multiHolder, CallLogItem item, Throwable throwable) throws Throwable {
        timber.log.Timber.e(throwable, "Failed to fetch name to photo map");
        bindSharedContacts(holder.itemView.getContext(), multiHolder, buildEmptyNameMap(item));
    }

    private void bindSharedContacts(Context context, @NonNull MultiContactsViewHolder holder, Map<String, String> namePhotoMap) {
        MultiContactNamePhotoAdapter multiPhotoAdapter = (MultiContactNamePhotoAdapter) holder.sharedContactsList.getAdapter();
        multiPhotoAdapter.setContacts(namePhotoMap);
        // A new divider is built on every call but added only when the list has no decoration yet,
        // so repeated binds on a recycled holder keep a single divider.
        final SectionDecoration divider = new SectionDecoration(context, (int) context.getResources().getDimension(R.dimen.large_divider_start_offset));
        divider.setSkipLastItem(true);
        if (holder.sharedContactsList.getItemDecorationCount() == 0) {
            holder.sharedContactsList.addItemDecoration(divider);
        }
        // Notifies the adapter after setContacts so the list redraws with the new map.
        holder.sharedContactsList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_detail_multi_contacts, parent, false);
        return new MultiContactsViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, CallLogItem item, DetailDisplayType displayType) {
        final MultiContactsViewHolder multiHolder = (MultiContactsViewHolder) holder;
        multiHolder.sectionText.setText(R.string.contacts_with_number);
        multiHolder.sharedContactsList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        multiHolder.sharedContactsList.setNestedScrollingEnabled(false);
        // A fresh empty adapter replaces the previous one on each bind, so old names are not shown
        // while loading.
        multiHolder.sharedContactsList.setAdapter(new MultiContactNamePhotoAdapter(Maps.newHashMap()));
        // Both callbacks fill this same holder. The subscription joins the shared container, so it
        // ends when that container is cleared.
        Disposable subscribe = contactManager.loadContactNames(item.getPhone()).subscribe(namesMap -> onPhotoMapLoaded(holder, multiHolder, namesMap), error -> onPhotoMapError(holder, multiHolder, item, error));
        disposables.add(subscribe);
    }
}
