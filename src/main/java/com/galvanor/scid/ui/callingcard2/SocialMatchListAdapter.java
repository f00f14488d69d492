/*
 * Lists social profile matches for one contact and phone number, built once in the constructor for
 * each enabled provider in the order Facebook, Twitter, LinkedIn. A provider with listings adds
 * one item per listing; a provider with none adds a single item carrying its "select profile"
 * string as both title and last field and its own icon. getView binds each item to a new or
 * recycled SocialMatchListItemView, using one view type.
 */
package com.galvanor.scid.ui.callingcard2;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.webascender.callerid.R;
import com.galvanor.contact.graph.SlimMaterializedContact;
import com.galvanor.contact.graph.SourceListingSummary;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.settings.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class SocialMatchListAdapter extends BaseAdapter {

    /**
     * Raw list of SocialMatchListItem, filled only in the constructor; getItem indexes straight
     * into it.
     */
    ArrayList items;
    private SlimMaterializedContact contact;
    private Activity activity;
    private String number;

    public SocialMatchListAdapter(Activity act, SlimMaterializedContact contactIn, String numberIn) {

        this.contact = contactIn;
        this.activity = act;
        this.number = numberIn;

        items = new ArrayList();

        // Each block runs only when the provider is enabled; if addProviderMatches returns false a
        // placeholder is added, so Twitter enabled with zero listings gives one
        // select_twitter_profile item.
        if (ScidApp.instance().dm().prefs().isFacebookEnabled()) {
            boolean status = addProviderMatches(DataManager.SocialAccountProvider.Facebook, this.number);
            if (!status) {
                SocialMatchListItem c = new SocialMatchListItem(this.activity.getResources().getString(R.string.select_facebook_profile),
                        null, null, R.drawable.match_ic_facebook, this.number, DataManager.SocialAccountProvider.Facebook,
                        this.activity.getResources().getString(R.string.select_facebook_profile));
                items.add(c);
            }
        }
        if (ScidApp.instance().dm().prefs().isTwitterEnabled()) {
            boolean status = addProviderMatches(DataManager.SocialAccountProvider.Twitter, this.number);
            if (!status) {
                SocialMatchListItem c = new SocialMatchListItem(this.activity.getResources().getString(R.string.select_twitter_profile),
                        null, null, R.drawable.match_ic_twitter, this.number, DataManager.SocialAccountProvider.Twitter,
                        this.activity.getResources().getString(R.string.select_twitter_profile));
                items.add(c);
            }
        }
        if (ScidApp.instance().dm().prefs().isLinkedinEnabled()) {
            boolean status = addProviderMatches(DataManager.SocialAccountProvider.LinkedIn, this.number);
            if (!status) {
                SocialMatchListItem c = new SocialMatchListItem(this.activity.getResources().getString(R.string.select_linkedin_profile),
                        null, null, R.drawable.match_ic_linkedin, this.number, DataManager.SocialAccountProvider.LinkedIn,
                        this.activity.getResources().getString(R.string.select_linkedin_profile));
                items.add(c);
            }
        }
    }

    /**
     * The result depends only on countSourceListings being positive, not on how many items the
     * listing fetch adds. Each listing becomes an item with its name as title, its url as second
     * field, its imageUrl parsed to a Uri when present, the placeholder icon, the number, the
     * provider and its listingId.
     */
    private boolean addProviderMatches(DataManager.SocialAccountProvider accountName, String number) {
        boolean status = false;
        int matchCount = ContactHelper.countSourceListings(contact, accountName);

        if (matchCount > 0) {
            List<SourceListingSummary> sourceListing = ContactHelper.getSourceListings(contact,
                    ContactHelper.getSourceType(accountName));
            String providerTitle;
            String username;
            Uri imageUrl;

            if (sourceListing != null) {
                for (SourceListingSummary entry : sourceListing) {
                    providerTitle = entry.name;
                    username = entry.url;
                    imageUrl = null;
                    if (entry.imageUrl != null) {
                        imageUrl = Uri.parse(entry.imageUrl);
                    }

                    SocialMatchListItem c = new SocialMatchListItem(providerTitle, username, imageUrl,
                            R.drawable.match_ic_placeholder, number, accountName, entry.listingId);
                    items.add(c);
                }
            }
            status = true;
        }
        return status;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A freshly inflated view gets the activity once; a recycled view keeps the one it received
     * then, and every view is rebound to the item at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SocialMatchListItemView smliv;
        if (convertView == null) {
            final LayoutInflater layoutInflater
                    = (LayoutInflater) activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            smliv = (SocialMatchListItemView) layoutInflater.inflate(R.layout.social_match_list_item, parent, false);
            smliv.setActivity(activity);
        } else {
            smliv = (SocialMatchListItemView) convertView;
        }
        smliv.bind((SocialMatchListItem) getItem(position));
        return smliv;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        if (items.size() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver arg0) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver arg0) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }
}
