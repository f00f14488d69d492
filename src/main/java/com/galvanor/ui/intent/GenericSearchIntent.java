package com.galvanor.ui.intent;

import android.content.Intent;

/** Asks the separate search app to search for a typed term, listing the results of one kind first. */
public class GenericSearchIntent extends Intent {
    public static final String ACTION = "com.galvanor.intent.action.GENERIC_SEARCH";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_RESULT_PRIORITY = "resultPriority";

    public enum ResultPriority { People, Business }

    public GenericSearchIntent(String query, ResultPriority priority) {
        super(ACTION);
        putExtra(EXTRA_QUERY, query);
        putExtra(EXTRA_RESULT_PRIORITY, priority.name());
    }
}
