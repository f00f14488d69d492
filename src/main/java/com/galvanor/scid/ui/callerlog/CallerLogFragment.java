/*
 * Lists callers from the data manager's caller logs, ordered by call frequency or recency, with
 * search filtering and an empty state. readState picks the order from saved state or from
 * arguments built by createArguments. loadLogs then requests a CallerLogs set, which becomes
 * current either at once or when loadListener hears that it finished loading. populateData fills
 * the list from the current set or shows a loading row. Log and contact changes trigger refresh,
 * weather changes repopulate, and search text goes through the CallerLogAdapter's filter only
 * while the fragment is active.
 */
package com.galvanor.scid.ui.callerlog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.listeners.NewsWeatherSettingsListener;
import com.galvanor.scid.data.listeners.NewsWeatherSettingsListener.NewsWeatherChangedEvent;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.CallersOrder;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidFragment;
import com.galvanor.scid.ui.search.SearchContactsAndWPView;
import com.galvanor.scid.ui.search.SearchContactsAndWPView.SearchViewType;
import com.galvanor.util.WPLog;

import java.util.List;

public class CallerLogFragment extends ScidFragment implements LogListener, NewsWeatherSettingsListener, ScidChangeListener {
    /**
     * The set on screen, taken from pendingLogs once it has loaded or from any other loaded set
     * whose order matches sortOrder.
     */
    CallerLogs logs;
    /**
     * The set requested by the latest loadLogs while it is still loading; null once promoted.
     */
    CallerLogs pendingLogs;
    protected CallersOrder sortOrder;
    /**
     * Null means no search is running; onSearchClosed resets it to null.
     */
    private String searchQuery;
    /**
     * Search text is filtered only while this is true; setActive applies a stored query as soon as
     * the fragment becomes active.
     */
    private boolean isActive;
    private SearchContactsAndWPView searchView;
    ListView listView;
    private View emptyView;

    public CallerLogFragment() {
        super(R.layout.callers_log);
    }

    @Override
    protected final void registerListeners() {
        LoadableItemListenerManager.addListener(CallerLogs.class.getSimpleName(), loadListener);
        ScidApp.getInstance().getDataManager().logListeners().add(this);
        ScidApp.getInstance().getDataManager().newsWeatherListeners().add(this);
        ScidApp.getInstance().getDataManager().scidChangeListeners().add(this);
    }

    @Override
    protected final void readState(Bundle savedState) {
        // Saved instance state wins over the creation arguments. saveState writes only the sort
        // key, so restoring from saved state leaves isActive false.
        if (savedState == null) {
            savedState = getArguments();
        }

        if (savedState != null) {
            // A missing key defaults to frequency, and with neither bundle the order is also
            // frequency with isActive left false.
            boolean sortByFrequency = savedState.getBoolean("KEY_SORT_BY_FREQUENCY", true);
            sortOrder = sortByFrequency ? CallersOrder.Frequency : CallersOrder.Recency;
            isActive = savedState.getBoolean("KEY_IS_ACTIVE", false);
        } else {
            sortOrder = CallersOrder.Frequency;
        }
        ScidApp.getInstance().getDataManager().onCallerLogOpened();
        UserPrefs.setCallersOrder(sortOrder);
    }

    @Override
    protected final void loadLogs() {
        // A set that has already finished loading becomes current at once; otherwise it waits in
        // pendingLogs until loadListener sees it done.
        pendingLogs = ScidApp.getInstance().getDataManager().getCallerLogs(sortOrder);
        if (!pendingLogs.isLoading()) promotePendingLogs();
    }

    @Override
    public void onResume() {
        // Loading failures are printed and swallowed so that super.onResume is still reached.
        try {
            loadLogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the recency list marks recent calls as seen, in both the data manager and the app
        // prefs.
        if (sortOrder == CallersOrder.Recency) {
            ScidApp.getInstance().getDataManager().onRecentCallsShown();
            AppPrefs.onRecentCallsShown();
        }
        super.onResume();

    }

    protected final void promotePendingLogs() {
        logs = pendingLogs;
        pendingLogs = null;
    }

    @Override
    protected final void initViews() {
        listView = (ListView) findView(R.id.caller_log_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapter, final View view, final int pos, final long id) {
                // The loading placeholder holds plain strings, not caller log items
                Object item = adapter.getAdapter().getItem(pos);
                CallerLogItem i = item instanceof CallerLogItem ? (CallerLogItem) item : null;
                if (i != null) {
                    if (sortOrder == CallersOrder.Frequency) {
                        ScidApp.getInstance().analytics.trackEvent("ui_frequent", "contact_card", "tap");
                    } else {
                        ScidApp.getInstance().analytics.trackEvent("ui_recent", "contact_card", "tap");
                    }
                    ScidApp.getInstance().getUiManager().showContactCard(getActivity(), i);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                // Any change of scroll state hides the soft keyboard, for example one opened by
                // the search field.
                InputMethodManager imm = (InputMethodManager) ScidApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            }
        });
        // Reapplies the flag read in readState, but a stored query is filtered only once a
        // CallerLogAdapter is set.
        setActive(isActive);

        emptyView = findView(R.id.empty_view);
        searchView = (SearchContactsAndWPView) findView(R.id.SearchOptions);
        searchView.selectGalvanorPage();
    }

    @Override
    public final void setActive(final boolean active) {
        isActive = active;
        if (active && searchQuery != null) applySearchFilter();
    }

    @Override
    public final void onSearchTextChanged(final String query) {
        // The query is stored even while inactive so that setActive(true) can apply it later, and
        // the list jumps back to its first row either way.
        searchQuery = query;
        if (isActive) applySearchFilter();
        listView.setSelectionAfterHeaderView();
    }

    @Override
    public final void onSearchClosed() {
        WPLog.log("CallerLogFragment", "onCallerLogSearchCloseListener fired for = " + sortOrder);
        // Acts only when a search was running. The null adapter makes the next populateData build
        // a new, unfiltered CallerLogAdapter instead of reusing the filtered one.
        if (searchQuery != null) {
            searchQuery = null;
            listView.setAdapter(null);
            reload();
        }
    }

    private void applySearchFilter() {
        if (searchQuery != null) {
            // The trimmed text is filtered, so "  ann " searches for "ann". Filtering runs
            // asynchronously and reports its match count through filterListener.
            String query = searchQuery.trim();
            WPLog.logFor(this, "excuting search for query = " + searchQuery);
            if (listView.getAdapter() != null && listView.getAdapter() instanceof CallerLogAdapter) {
                ((CallerLogAdapter)listView.getAdapter()).getFilter().filter(query, filterListener);
            }
        }
    }

    Filter.FilterListener filterListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
            // Results arrive asynchronously, so listView is checked first. A count of zero routes
            // to showEmptyState, which shows the no-results panel when the query is not blank.
            if (listView != null) {
                if (count > 0) {
                    ScidApp.getInstance().getUiManager().setViewVisible(listView, true);
                } else {
                    showEmptyState();
                }
            }
        }
    };

    @Override
    protected final void populateData() {
        log("populating the data " + this.getClass().getSimpleName() + sortOrder.toString());

        // Until loaded logs exist, a one-row ArrayAdapter holding the loading string stands in for
        // the list.
        if (logs == null || !logs.isLoaded()) {
            log("Recent or Frequents loading...");
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.loading_text_cell, new String[]{getResourceString(R.string.msg_loading)});
            listView.setAdapter(adapter);
        } else {
            WPLog.logFor(this,"items count = "+logs.getItems().size());
            listView.setVisibility(View.VISIBLE);
            if (logs.getItems().size() > 0) {
                ListAdapter listAdapter = listView.getAdapter();

                // An existing adapter is emptied and refilled from the current logs, which keeps
                // the same adapter instance; a new adapter takes the items in its constructor
                // instead.
                if (listAdapter instanceof CallerLogAdapter) {
                    log("Using existing adapter");
                    ((CallerLogAdapter)listAdapter).clear();
                    ((CallerLogAdapter)listAdapter).replaceItems(logs.getItems());
                    ((CallerLogAdapter)listAdapter).notifyDataSetChanged();
                } else {
                    log("creating new adapter");

                    CallerLogAdapter madapter = new CallerLogAdapter(this, getActivity().getBaseContext());
                    listView.setAdapter(madapter);
                }
                // Reapplies any active search so that fresh data arrives already filtered.
                applySearchFilter();
            } else {
                // With no items, stale rows in an existing adapter are cleared before the empty
                // state is shown.
                ListAdapter listAdapter = listView.getAdapter();
                if (listAdapter instanceof CallerLogAdapter) {
                    log("Using existing adapter");
                    ((CallerLogAdapter) listAdapter).clear();
                }
                showEmptyState();
            }
        }
    }

    final void showEmptyState() {
        listView.setVisibility(View.GONE);
        // A blank query counts as no search. For example, "  " shows the generic no-calls text,
        // while "ann" shows the frequent or recent no-results search panel for "ann".
        if (searchQuery != null && searchQuery.trim().length() > 0) {
            searchView.setVisibility(View.VISIBLE);
            if (sortOrder == CallersOrder.Frequency) {
                searchView.applyViewType(SearchViewType.FREQUENT_NO_RESULTS, searchQuery.trim());
            } else {
                searchView.applyViewType(SearchViewType.RECENT_NO_RESULTS, searchQuery.trim());
            }
            emptyView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView textView = (TextView)findView(R.id.empty_text);
            textView.setText(R.string.no_call_text);
        }
    }

    @Override
    protected final void saveState(final Bundle outState) {
        if (outState != null) {
            // Only the sort order is saved, so isActive comes back false from saved state.
            outState.putBoolean("KEY_SORT_BY_FREQUENCY", sortOrder == CallersOrder.Frequency);
        }
    }

    @Override
    public final void refreshView() {
        super.refreshView();
    }

    @Override
    protected final void unregisterListeners() {
        // Mirrors registerListeners; every listener added there is removed here.
        LoadableItemListenerManager.removeListener(CallerLogs.class.getSimpleName(), loadListener);
        ScidApp.getInstance().getDataManager().logListeners().remove(this);
        ScidApp.getInstance().getDataManager().newsWeatherListeners().remove(this);
        ScidApp.getInstance().getDataManager().scidChangeListeners().remove(this);
    }

    LoadableItemListener loadListener = new LoadableItemListener() {
        @Override
        public final void onItemLoaded(final LoadableItemListener.LoadableItemEvent event) {
            WPLog.log("CallerLogFragment", "Caller log loaded notification" + this.getClass().getSimpleName() + " " + sortOrder.toString());

            CallerLogs l = (CallerLogs) event.getItem();
            // The pending set is matched by identity and becomes current once it finishes. Any
            // other finished set with the same order is shown as the previous set. Sets still
            // loading, or in the other order, are ignored.
            if (l == pendingLogs && !l.isLoading()) {
                WPLog.log("CallerLogFragment", "Populating with latest set");
                promotePendingLogs();
                populateData();
            } else if (!l.isLoading() && l.matchesOrder(sortOrder)) {
                WPLog.log("CallerLogFragment", "populating with previous set");
                logs = l;
                populateData();
            }
        }
    };

    //implements methods of LogListener
    @Override
    public final void onLogAdded(final LogListener.LogChangedEvent event) {
        WPLog.log("CallerLogFragment", "Log items added called");
        refresh();
    }

    @Override
    public final void onLogChanged(final LogListener.LogChangedEvent event) {
        refresh();
    }

    @Override
    public final void onScidsChanged(final ScidChangeListener.ScidsChangedEvent event) {
        refresh();
    }

    @Override
    public final void onScidsChangedDone(final ScidChangeListener.ScidsChangedEvent event) {
    }

    @Override
    public final void onNewsWeatherChanged(final NewsWeatherChangedEvent event) {
        // Only weather changes repopulate the list; other news and weather events are ignored.
        if (event.type == NewsWeatherChangedEvent.Type.WEATHER) {
            populateData();
        }
    }

    class CallerLogAdapter extends ArrayAdapter {
        final CallerLogFragment fragment;
        public CallerLogAdapter(final CallerLogFragment po, final Context baseContext) {
            // Takes a clone of the logs' item list as its contents. logs must be non-null here,
            // which populateData ensures before it constructs the adapter.
            super(baseContext, 0, (List) po.logs.getItems().clone());
            fragment=po;
        }
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            CallerLogItemView itemView;
            // A recycled convertView is assumed to be a CallerLogItemView inflated from
            // caller_log_item.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) ScidApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = (CallerLogItemView)inflater.inflate(R.layout.caller_log_item, parent, false);
            } else {
                itemView = (CallerLogItemView)convertView;
            }

            // The same row view renders differently depending on the fragment's current sort
            // order.
            if (fragment.sortOrder == CallersOrder.Frequency) {
                itemView.setFrequentCallerLogItem(fragment.getActivity(), (CallerLogItem)getItem(position));
            } else {
                itemView.setRecentCallerLogItem(fragment.getActivity(), (CallerLogItem)getItem(position));
            }

            return itemView;
        }
        @SuppressLint("NewApi")
        public final void replaceItems(final List list) {
            // ArrayAdapter.addAll exists only from API level 11, so older versions add items one
            // at a time, casting each to CallerLogItem.
            if (Build.VERSION.SDK_INT >= 11) {
                addAll(list);
            } else {
                for (Object item : list) {
                    add((CallerLogItem)item);
                }
            }
        }

    }

    /**
     * The keys match those that readState reads, so createArguments(false, true) opens the recency
     * list in the active state.
     */
    public static Bundle createArguments(final boolean sortByFrequency, final boolean isActive) {
        Bundle rv = new Bundle();
        rv.putBoolean("KEY_SORT_BY_FREQUENCY", sortByFrequency);
        rv.putBoolean("KEY_IS_ACTIVE", isActive);
        return rv;
    }
}
