package com.galvanor.ui.intent;

import android.content.Intent;

/**
 * Asks the separate search app to open its search input for people, businesses or a reverse
 * phone look-up, with the query typed so far.
 */
public class SearchInputIntent extends Intent {
    public static final String ACTION = "com.galvanor.intent.action.SEARCH_INPUT";
    public static final String EXTRA_SEARCH_TYPE = "searchType";
    public static final String EXTRA_QUERY = "query";

    public enum SearchType { People, Business, ReversePhone }

    public SearchInputIntent(SearchType type) {
        super(ACTION);
        putExtra(EXTRA_SEARCH_TYPE, type.name());
    }

    public SearchInputIntent(SearchType type, String query) {
        this(type);
        if (query != null) putExtra(EXTRA_QUERY, query);
    }
}
