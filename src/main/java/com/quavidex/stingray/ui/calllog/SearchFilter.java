/*
 * Filters a list of identities against a typed query and passes the result to a SearchListAdapter.
 * After normalization, an all-digit query matches any entry that has a phone number containing it.
 * Any other query matches entries whose normalized name contains it. A null or empty query returns
 * the default items instead. When includePersons is false, person entries are removed from the
 * matches. The matches list is reused: performFiltering clears it, fills it and hands that same
 * list to publishResults.
 */
package com.quavidex.stingray.ui.calllog;

import android.widget.Filter;

import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class SearchFilter extends Filter {

    private final SearchListAdapter adapter;

    private List<IdentityData> searchSource;

    private List<IdentityData> defaultItems;

    private final List<IdentityData> matches;

    /**
     * Unboxed in removePersons, so it must not be null.
     */
    private final Boolean includePersons;

    public SearchFilter(SearchListAdapter adapter, List<IdentityData> searchSource, Boolean includePersons) {
        this.adapter = adapter;
        this.searchSource = searchSource;
        this.defaultItems = new ArrayList<>();
        this.matches = new ArrayList<>();
        this.includePersons = includePersons;
    }

    private void removePersons() {
        if (includePersons) {
            return;
        }

        ListIterator<IdentityData> iterator = matches.listIterator();

        while (iterator.hasNext()) {
            if (iterator.next().getEntityType() == EntityType.PERSON) {
                iterator.remove();
            }
        }
    }

    private boolean isNumeric(String str) {
        return str.matches("\\d+");
    }

    /**
     * Stops at the first number that matches, so each entry is added at most once. For example,
     * the query 555 matches an entry holding 15551234.
     */
    private void matchByNumber(String number) {
        for (IdentityData call : searchSource) {
            Set<String> phoneNumbers = call.getPhoneTypeMap().keySet();
            for (String phoneNumber : phoneNumbers) {
                if (phoneNumber.contains(number)) {
                    matches.add(call);
                    break;
                }
            }
        }
    }

    /**
     * Appends to matches without clearing it, so callers must clear matches first, as
     * performFiltering does.
     */
    void searchItems(CharSequence constraint) {
        String query = JsonUtils.normalizeForSearch(constraint.toString());
        if (!query.isEmpty()) {
            if (isNumeric(query)) {
                // Match by phone number
                matchByNumber(query);
            } else {
                // Match by name
                for (IdentityData call : searchSource) {
                    String name = JsonUtils.normalizeForSearch(call.getName());
                    // Entries whose normalized name is empty are skipped, so they can never match
                    // a text query.
                    if (!name.isEmpty() && name.contains(query)) {
                        matches.add(call);
                    }
                }
            }
        }
    }

    public void setSearchSource(List<IdentityData> searchSource) {
        this.searchSource = searchSource;
    }

    public void setDefaultItems(List<IdentityData> defaultItems) {
        this.defaultItems = defaultItems;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Clearing here drops the previous run's results before any new ones are added.
        matches.clear();

        FilterResults filterResults = new FilterResults();

        if (constraint == null || constraint.length() == 0) {
            // The default list itself is returned, not a copy.
            filterResults.values = defaultItems;
            filterResults.count = defaultItems.size();
        } else {
            searchItems(constraint);
            removePersons();
            filterResults.values = matches;
            filterResults.count = matches.size();
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (constraint == null || constraint.length() == 0) {
            adapter.setQuery("");
            adapter.setItems(defaultItems);
        } else {
            adapter.setQuery(constraint.toString());
            // The cast holds because a non-empty query always produces matches, which is an
            // ArrayList.
            adapter.setItems((ArrayList<IdentityData>) results.values);
        }
        adapter.notifyDataSetChanged();
    }
}
