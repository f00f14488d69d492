package com.galvanor.scid.cmd.msglog;

import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;

import java.util.ArrayList;

/** Loads at most limit callers of the device's log, in the given order, into the caller logs. */
public class LoadCallersLogCmd extends ScidCmd {
    protected final CallerLogs mCallerLogs;
    protected final CallerLogItem.Factory.CallersOrder mOrderBy;
    protected final int mLimit;
    protected ArrayList<CallerLogItem> mCallerLogItems;

    public LoadCallersLogCmd(CallerLogs items, CallerLogItem.Factory.CallersOrder orderBy, int limit) {
        mCallerLogs = items;
        mOrderBy = orderBy;
        mLimit = limit;
    }

    @Override
    protected void beginLoading() {
        mCallerLogs.markLoading();
    }

    @Override
    protected void exec() throws Exception {
        mCallerLogItems = dm().loadCallerLog(mOrderBy, mLimit);
    }

    @Override
    protected void onSuccess() throws Exception {
        mCallerLogs.setItems(mCallerLogItems);
        mCallerLogs.markLoaded();
        LoadableItemListenerManager.fireEvent(new LoadableItemListener.LoadableItemEvent<>(mCallerLogs));
    }

    @Override
    protected void onFailure() throws Exception {
        mCallerLogs.markFailed(false);
        LoadableItemListener.LoadableItemEvent<CallerLogs> event = new LoadableItemListener.LoadableItemEvent<>(mCallerLogs);
        event.setError(getErrorMessage(), getException());
        LoadableItemListenerManager.fireEvent(event);
    }
}
