/*
 * Receives CallerLogs load events for AddBlockingFromRecentCallers and updates the list it shows.
 */
package com.galvanor.scid.ui.blocking;

import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.CallersOrder;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.LogFilter;
import com.galvanor.scid.data.msglog.CallerLogs;

class RecentCallersLoadListener implements LoadableItemListener {
    final AddBlockingFromRecentCallers fragment;

    RecentCallersLoadListener(AddBlockingFromRecentCallers fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemLoaded(LoadableItemListener.LoadableItemEvent itemEvent) {
        CallerLogs logs = (CallerLogs) itemEvent.getItem();
        // The fragment's own pending request, once it has finished loading, is promoted and shown.
        if(logs == this.fragment.pendingLogs && !logs.isLoading()) {
            this.fragment.promotePendingLogs();
            this.fragment.refreshList();
        } else if(!logs.isLoading() && logs.matches(CallerLogItem.Factory.CallersOrder.Recency, CallerLogItem.Factory.LogFilter.CallsAndTexts)) {
            this.fragment.activeLogs = logs;
            this.fragment.refreshList();
        }

    }
}
