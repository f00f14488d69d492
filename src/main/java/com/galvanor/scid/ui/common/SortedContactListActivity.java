package com.galvanor.scid.ui.common;

import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.ui.ScidActivity;
import com.webascender.callerid.R;

/**
 * Base of the older screens that list contacts sorted by name: a list with an empty text. The
 * screen loads its data, draws it in updateList, and hears its data's changes between resume and
 * pause.
 */
public abstract class SortedContactListActivity extends ScidActivity {
    protected ListView listView;
    protected TextView emptyView;

    protected abstract boolean isSearchEnabled();

    protected abstract void clearSearch();

    protected abstract void registerListener();

    protected abstract void unregisterListener();

    protected abstract void updateList();

    @Override
    protected void initLayout() {
        setContentView(R.layout.sorted_contact_list);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.sorted_list);
        emptyView = (TextView) findViewById(R.id.sorted_list_empty);
    }

    @Override
    protected void populate() throws Exception {
        updateList();
    }

    @Override
    protected void registerListeners() {
        registerListener();
    }

    @Override
    protected void unregisterListeners() {
        unregisterListener();
    }

    /** The action bar's up button. */
    protected void setBackButtonEnabled(boolean enabled) {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    protected void closeSearchView() {
        if (isSearchEnabled()) clearSearch();
    }

    protected DataManager getDataStore() {
        return dm();
    }
}
