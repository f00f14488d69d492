package com.galvanor.scid.ui.common;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ErrorInfo;
import com.galvanor.scid.data.SocialContactsStatusInfo;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.ui.UiManager;
import com.webascender.callerid.R;

/**
 * Base of the older screens that list contacts by name: a list with an empty text, filled from a
 * cursor or a list that the screen loads. The screen's steps run in the ScidActivity template.
 */
public abstract class SortedContactListActivity extends ScidActivity {
    protected ListView listView;
    protected TextView emptyView;
    protected Cursor contactsCursor;
    /** The text the list is narrowed to; empty for all. */
    protected String searchText = "";
    /** The data is not there yet; it is loaded once it arrives. */
    protected boolean loadPending;
    private boolean searchEnabled = true;

    /** The key the screen's actions are tracked under. */
    public String getActionKey() {
        return getScreenName();
    }

    protected boolean needsDataLoad() {
        return false;
    }

    /** Loads the cursor the list shows. */
    protected void startCursorLoad() {
    }

    /** The first load when the data has to be fetched first. */
    protected void startInitialLoad() {
        startCursorLoad();
    }

    protected void initTitle() {
    }

    protected void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
    }

    protected boolean isSearchEnabled() {
        return searchEnabled;
    }

    protected void clearSearch() {
        searchText = "";
    }

    protected void closeSearchView() {
        if (isSearchEnabled()) clearSearch();
    }

    protected void loadIntentExtras(Bundle savedInstanceState) throws Exception {
    }

    /** Hears the listed data's changes while the screen is shown. */
    protected void registerListener() {
    }

    protected void unregisterListener() {
    }

    @Override
    protected void registerListeners() {
        registerListener();
    }

    @Override
    protected void unregisterListeners() {
        unregisterListener();
    }

    /** Draws the list from what is loaded. */
    protected void updateList() {
    }

    /** Where the fetching of the listed data stands. */
    protected void updateStatus(SocialContactsStatusInfo status) {
    }

    protected UiManager dialogManager() {
        return ui();
    }

    protected DataManager getDataStore() {
        return dm();
    }

    /** The action bar's up button. */
    protected void setBackButtonEnabled(boolean enabled) {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    /** The list is there before the screen reads its intent, so a screen without its extras can still close. */
    @Override
    protected void onPreCreate() {
        setContentView(R.layout.sorted_contact_list);
        listView = (ListView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
    }

    /** A screen started without what it lists says so, and its OK closes it. */
    @Override
    protected void readIntentExtras(Bundle savedInstanceState) throws Exception {
        try {
            loadIntentExtras(savedInstanceState);
        } catch (Exception e) {
            ErrorInfo error = new ErrorInfo(e.getMessage(), e);
            error.setDismissActivity(true);
            dialogManager().checkShowError(this, error);
            throw e;
        }
    }

    @Override
    protected void initViews() {
        initTitle();
    }

    @Override
    protected void loadData() throws Exception {
        if (needsDataLoad()) startInitialLoad();
        else startCursorLoad();
    }

    @Override
    protected void populate() throws Exception {
        updateList();
    }
}
