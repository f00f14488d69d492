/*
 * Shows recent calls and texts so that numbers can be blocked or unblocked from them. loadLogs
 * puts the requested CallerLogs into pendingLogs and promotes it to activeLogs at once if it is
 * not loading; otherwise RecentCallersLoadListener promotes it when the load event arrives and
 * then calls refreshList. refreshList binds an adapter only once activeLogs is loaded and
 * non-empty, and BlockRecentCallerAdapter reads activeLogs straight from this fragment. Log and
 * SCID insert and update events call the inherited reloadData.
 */
package com.galvanor.scid.ui.blocking;

import com.galvanor.scid.data.msglog.CallerLogItem;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.listeners.LogListener.LogChangedEvent;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.data.listeners.ScidChangeListener.ScidsChangedEvent;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.CallersOrder;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.LogFilter;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.ui.ScidFragment;

public class AddBlockingFromRecentCallers extends ScidFragment implements LogListener, ScidChangeListener {
    private ListView listView;
    /**
     * The list being shown; BlockRecentCallerAdapter reads it on every getCount and getView, and
     * refreshList attaches the adapter only after this is set and loaded.
     */
    CallerLogs activeLogs;
    /**
     * A request that is still loading; it is set to null once promoted.
     */
    CallerLogs pendingLogs;

    /**
     * Kept as a field so that unregisterListeners removes the same instance that registerListeners
     * added.
     */
    LoadableItemListener loadListener = new RecentCallersLoadListener(this);

    public AddBlockingFromRecentCallers() {
        super(R.layout.fragment_recent_callers);
    }

    @Override
    protected final void initViews() {
        listView = (ListView) findView(R.id.recent_callers);
    }

    @Override
    protected final void refreshList() {
        // With no loaded items nothing is changed, so an empty log leaves the list as it was.
        if (activeLogs != null && activeLogs.isLoaded() && activeLogs.getItems().size() > 0) {
            final ListAdapter adapter = listView.getAdapter();
            // Later refreshes reuse the adapter; because it reads activeLogs live, notifying is
            // enough to show a swapped or grown log.
            if (adapter instanceof BlockRecentCallerAdapter) {
                log("Using existing adapter");
                ((BlockRecentCallerAdapter) adapter).notifyDataSetChanged();
            } else {
                log("creating new adapter");
                final BlockRecentCallerAdapter recentCallerAdapter =
                        new BlockRecentCallerAdapter(this);
                listView.setAdapter(recentCallerAdapter);
            }
        }
    }

    @Override
    protected final void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    protected final void unregisterListeners() {
        // Removes exactly the three registrations made in registerListeners; the load listener is
        // keyed by the CallerLogs simple class name.
        LoadableItemListenerManager.removeListener(CallerLogs.class.getSimpleName(), loadListener);
        ScidApp.getInstance().getDataManager().getLogListeners().remove(this);
        ScidApp.getInstance().getDataManager().getScidChangeListeners().remove(this);
    }

    @Override
    protected final void registerListeners() {
        LoadableItemListenerManager.addListener(CallerLogs.class.getSimpleName(), loadListener);
        ScidApp.getInstance().getDataManager().getLogListeners().add(this);
        ScidApp.getInstance().getDataManager().getScidChangeListeners().add(this);
    }

    @Override
    protected final void onCreateState(Bundle savedInstanceState) {

    }

    @Override
    protected final void loadLogs() {
        // Recency order with both calls and texts; RecentCallersLoadListener checks for the same
        // two values when it accepts other loaded logs.
        pendingLogs = ScidApp.getInstance().getDataManager().getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency,
                CallerLogItem.Factory.LogFilter.CallsAndTexts);
        // Logs that are already loaded are promoted at once; logs still loading wait for
        // RecentCallersLoadListener, which compares the loaded item to pendingLogs by identity.
        if (!pendingLogs.isLoading()) {
            promotePendingLogs();
        }
    }

    protected final void promotePendingLogs() {
        // Clearing pendingLogs keeps a later event for the same object from taking the listener's
        // identity branch again.
        activeLogs = pendingLogs;
        pendingLogs = null;
    }

    @Override
    public final void onLogInserted(LogListener.LogChangedEvent logChangedEvent) {
        reloadData();
    }

    @Override
    public final void onLogUpdated(LogListener.LogChangedEvent logChangedEvent) {
        reloadData();
    }

    @Override
    public final void onLogCleared() {

    }

    @Override
    public final void onScidsInserted(ScidChangeListener.ScidsChangedEvent scidsChangedEvent) {
        reloadData();
    }

    @Override
    public final void onScidsUpdated(ScidChangeListener.ScidsChangedEvent scidsChangedEvent) {
        reloadData();
    }
}
