/*
 * Shows contact search results in a RecyclerView and filters them through Android's Filter. While
 * contacts is empty, a single no-data row of type 0 is shown; otherwise each entity becomes a
 * type-1 contact row with name, number, avatar and call and view actions. getFilter creates the
 * filter lazily. An empty query returns the entities taken from caller logs, and any other query
 * looks up matching contact ids and loads them from the data manager. publishResults replaces
 * contacts and searchQuery and refreshes the list, and binding then uses searchQuery to highlight
 * the match in either the number or the name.
 */
package com.galvanor.cid.ui.common;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.webascender.callerid.R;
import com.galvanor.cid.data.settings.FlavoredUserPrefs;
import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.SearchableContact;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    Context context;
    /**
     * The rows currently shown; publishResults swaps this for the filter's output.
     */
    List<SlimCidEntity> contacts;
    private DataManager dataManager;
    /**
     * Entities from the latest caller logs, which are what an empty query shows. This stays null
     * until updateFromLogs receives logs with items.
     */
    private List<SlimCidEntity> entities;
    /**
     * Blocked contacts keyed by contact key; while null, no row gets the blocked avatar.
     */
    private Map<String, BlockedContact> blockedContacts;
    private FlavoredUserPrefs prefs;
    private ContactSearchFilter filter;
    /**
     * Last published constraint. It starts empty, which leaves titles and numbers unhighlighted.
     */
    String searchQuery;
    private String noDataText;
    UiManager uiManager;
    InstrumentationManager instrumentation;

    public void updateFromLogs(CallerLogs logs) {
        // Null logs or null items leave the previous entities in place.
        if (logs != null && logs.getItems() != null) {
            // Update entities that actually back the filter
            entities = Lists.transform(logs.getItems(), new Function<CallerLogItem, SlimCidEntity>() {
                public SlimCidEntity apply(CallerLogItem from) {
                    return from.getEntity();
                }
            });

            // The filter holds its own reference, so it must be pointed at the new list too; if no
            // filter exists yet, getFilter passes entities in when it creates one.
            if (filter != null) {
                filter.entities = entities;
            }
        }
    }

    public void setBlockedContacts(Map<String, BlockedContact> blockedContacts) {
        this.blockedContacts = blockedContacts;
    }

    public ContactSearchResultAdapter(List<SlimCidEntity> contacts, DataManager dataManager,
            Context context) {
        // Takes the UI and instrumentation managers from the app singleton; the other constructor
        // accepts them directly.
        this(contacts, dataManager, ScidApp.getInstance().getUiManager(), context,
                ScidApp.getInstance().getInstrumentationManager());
    }

    public ContactSearchResultAdapter(List<SlimCidEntity> contacts, DataManager dataManager,
            UiManager uiManager, Context context, InstrumentationManager instrumentation) {
        this.contacts = contacts;
        this.dataManager = dataManager;
        this.context = context;
        this.uiManager = uiManager;
        this.instrumentation = instrumentation;
        // Preferences are read once here and used later for the avatar style.
        this.prefs = dataManager.getUserPrefs();
        this.searchQuery = "";
        noDataText = this.context.getString(R.string.no_data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1, though getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        Typeface typeFace = null;
        switch (viewType) {
        case 0: {
            TextView noContacts = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cid_item_no_recent, parent, false);
            typeFace = ScidApp.getInstance().getUiManager().getTypeface(context);
            viewHolder = new TextViewHolder(noContacts, typeFace);
            break;
        }
        case 1: {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cid_contact_item_layout, parent, false);
            typeFace = ScidApp.getInstance().getUiManager().getTypeface(context);
            viewHolder = new ViewHolder(v, typeFace);
            break;
        }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
        case 0:
            TextViewHolder noResViewholder = (TextViewHolder) holder;
            noResViewholder.textView.setText(noDataText);
            break;
        case 1:
            // Type 1 is used only while contacts is non-empty, so the position maps straight onto
            // contacts.
            SlimCidEntity entity = contacts.get(position);
            Preconditions.checkNotNull(entity);

            ViewHolder viewholder = (ViewHolder) holder;
            final String number = entity.number;
            final String contactKey = entity.contactKey;
            viewholder.title.setText(entity.name);
            viewholder.subtitle.setText(entity.number);
            // Plain text is set first so that rows with no query keep their values;
            // bindHighlightedText may then overwrite one of the two fields.
            bindHighlightedText(viewholder, entity.name, entity.number);

            // A blocked contact key takes precedence over a photo. Without a blocked entry or a
            // lookup URI, the unknown avatar is used.
            if (blockedContacts != null && blockedContacts.containsKey(contactKey)) {
                viewholder.thumbnail.setImage(null, R.drawable.avatar_blocked_color_40dp);
            } else if (entity.hasLookupUri) {
                Uri lookupUri = Uri.parse(entity.lookupUri);
                viewholder.thumbnail.loadImage(lookupUri, AppUtil.getAvatarStyle(prefs), entity.thumbnailInfo);
            } else {
                viewholder.thumbnail.setImage(null, R.drawable.avatar_unknown_color_40dp);
            }

            viewholder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instrumentation.logEvent("search_call");
                    // The number is normalized before the call target is built from it and the
                    // contact key.
                    uiManager.placeCall(AppUtil.buildCallTarget(contactKey,
                            ScidApp.getInstance().getUtils().normalizeNumber(number)));
                }
            });

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instrumentation.logEvent("search_view");
                    uiManager.viewContact(context, contactKey, false);
                }
            });
            break;
        default:
            break;
        }
    }

    private void bindHighlightedText(ViewHolder viewholder, String title, String number) {
        Preconditions.checkArgument(viewholder != null);
        // With an empty query, the plain text set by onBindViewHolder stays as it is.
        if (Strings.isNullOrEmpty(searchQuery)) {
            return;
        }

        // A query that parses as an int counts as a number search and highlights the subtitle;
        // otherwise the title is highlighted. For example, "555" highlights the number and "ann"
        // highlights the name. A digit string too long for an int fails to parse and is matched
        // against the name instead.
        Integer searchQueryInt = Ints.tryParse(searchQuery);
        if (searchQueryInt != null) {
            if (!Strings.isNullOrEmpty(number)) {
                viewholder.subtitle.setText(AppUtil.highlightMatch(number, searchQuery));
            }
        } else {
            if (!Strings.isNullOrEmpty(title)) {
                viewholder.title.setText(AppUtil.highlightMatch(title, searchQuery));
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row for the no-data message: 0 contacts give a count of
        // 1, and 3 contacts give 3.
        return contacts.size() == 0 ? 1 : contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position.
        return contacts.size() == 0 ? 0 : 1;
    }

    /**
     * Looks up the contact row's child views once; only the title gets the typeface.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView thumbnail;
        TextView title;
        TextView subtitle;
        ImageButton actionButton;

        public ViewHolder(View itemView, Typeface typeFace) {
            super(itemView);
            thumbnail = (CircularImageView) itemView.findViewById(R.id.contact_item_thumbnail);
            title = (TextView) itemView.findViewById(R.id.contact_item_title);
            title.setTypeface(typeFace);
            subtitle = (TextView) itemView.findViewById(R.id.contact_item_subtitle);
            actionButton = (ImageButton) itemView.findViewById(R.id.contact_item_action_button);
        }
    }

    /**
     * Holder for the no-data row, where the inflated view is itself the TextView.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        TextViewHolder(TextView textView, Typeface typeface) {
            super(textView);
            this.textView = textView;
            this.textView.setTypeface(typeface);
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and reused afterwards. It is seeded with entities as they stand on the
        // first call, and updateFromLogs keeps it current after that.
        if (filter == null) {
            filter = new ContactSearchFilter(this, dataManager, entities);
        }
        return filter;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so only publishResults touches the adapter.
     */
    private class ContactSearchFilter extends Filter {
        private DataManager dataManager;
        final ContactSearchResultAdapter adapter;
        List<SlimCidEntity> entities;

        public ContactSearchFilter(ContactSearchResultAdapter adapter,
                DataManager dataManager, List entities) {
            super();
            this.adapter = adapter;
            this.dataManager = dataManager;
            this.entities = entities;
        }

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the log entities unchanged, or an empty list when no
            // logs have arrived.
            if (constraint == null || constraint.toString().length() == 0) {
                if (entities != null) {
                    results.count = entities.size();
                    results.values = entities;
                } else {
                    results.count = 0;
                    results.values = new ArrayList<SlimCidEntity>();
                }

            } else {
                String query = constraint.toString();

                // A null factory result is replaced by an empty list, so the filter chain below
                // always has input.
                List<SearchableContact> sc = Optional
                        .fromNullable(SearchableContact.Factory.create(query,
                                SearchableContact.ContactSearchFilterType.QUERY))
                        .or(Lists.<SearchableContact>newArrayList());
                // Keeps only name and phone matches and collects their contact ids. Duplicate ids
                // are passed on as they are, and getEntities decides what rows they produce.
                List<String> cids = Lists.newArrayList(Iterables.transform(
                        Iterables.filter(sc, new Predicate<SearchableContact>() {

                            public boolean apply(SearchableContact sc) {
                                return (sc.dataType == SearchableContact.SearchDataType.NAME
                                        || sc.dataType == SearchableContact.SearchDataType.PHONE);
                            }
                        }), new Function<SearchableContact, String>() {

                            public String apply(SearchableContact from) {
                                return from.contactId;
                            }
                        }));
                List<SlimCidEntity> matchedContacts = dataManager.getEntities(cids);

                // A null result becomes an empty list with count 0, which makes the adapter show
                // the no-data row.
                if (matchedContacts != null) {
                    results.values = matchedContacts;
                    results.count = matchedContacts.size();
                } else {
                    results.count = 0;
                    results.values = new ArrayList<SlimCidEntity>();
                }
            }
            return results;
        }

        protected void publishResults(CharSequence constraint,
                FilterResults results) {
            // An empty constraint clears the query, which turns off highlighting for the next bind.
            adapter.searchQuery = (constraint == null) ? "" : constraint.toString();
            // results.values is assigned rather than copied, so for an empty query contacts
            // becomes the same list object as entities.
            adapter.contacts = (List<SlimCidEntity>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
