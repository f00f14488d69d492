/*
 * Lists the names and photos behind a multi-contact match, one row per map entry. The
 * name-to-photo map is split into two lists, indexed alike, that binding reads by position. A row
 * with no photo URL gets a placeholder icon.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.quavidex.stingray.ui.contactdetails.viewholder.MultiContactNamePhotoViewHolder;
import com.quavidex.stingray.util.UiUtils;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiContactNamePhotoAdapter extends RecyclerView.Adapter<MultiContactNamePhotoViewHolder> {
    private Map<String, String> contacts;
    private List<String> names;
    private List<String> photos;

    public MultiContactNamePhotoAdapter(Map<String, String> contacts) {
        this.contacts = contacts;
        // Both lists come from the same map, so index i of names and index i of photos belong to
        // the same entry.
        this.names = new ArrayList<>(contacts.keySet());
        this.photos = new ArrayList<>(contacts.values());
    }

    @Override
    public int getItemCount() {
        // The count comes from the map, which has the same size as both lists built from it.
        return this.contacts.size();
    }

    @Override
    public void onBindViewHolder(MultiContactNamePhotoViewHolder holder, int position) {
        String name = this.names.get(position);
        String photoUrl = this.photos.get(position);
        holder.nameTv.setText(name);
        // A null or empty URL shows the ic_identified_24 drawable instead of starting an image
        // load.
        if (Strings.isNullOrEmpty(photoUrl)) {
            holder.photoIv.setImageResource(R.drawable.ic_identified_24);
        } else {
            UiUtils.loadImage(photoUrl, holder.photoIv, R.dimen.small_list_image_dp);
        }
    }

    @Override
    public MultiContactNamePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_multi_name_photo, parent, false);
        return new MultiContactNamePhotoViewHolder(view);
    }

    /**
     * Rebuilds both lists from the new map; the adapter is not notified here.
     */
    public void setContacts(Map<String, String> contacts) {
        this.contacts = contacts;
        this.names = new ArrayList<>(contacts.keySet());
        this.photos = new ArrayList<>(contacts.values());
    }
}
