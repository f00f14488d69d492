package com.galvanor.cid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;

import java.util.List;

/** The callers most in touch: the first rows of the caller log by frequency, with their call and text counts. */
public class MostContactedStatsView extends LinearLayout implements LoadableItemListener<CallerLogs> {
    static final int SHOWN = 3;
    private CallerLogs logs;

    public MostContactedStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the callers, loading the log first; with reload the log is read from the device again. */
    public void refresh(boolean reload) {
        if (reload) ScidApp.getInstance().dm().invalidateLogs();
        LoadableItemListenerManager.addListener(CallerLogs.class.getSimpleName(), this);
        logs = ScidApp.getInstance().dm().getCallerLogs(CallerLogItem.Factory.CallersOrder.Frequency);
        show();
    }

    @Override
    public void onItemLoaded(LoadableItemEvent<CallerLogs> event) {
        if (event.getItem() == logs) show();
    }

    @Override
    protected void onDetachedFromWindow() {
        LoadableItemListenerManager.removeListener(CallerLogs.class.getSimpleName(), this);
        super.onDetachedFromWindow();
    }

    private void show() {
        removeAllViews();
        if (logs == null || !logs.isLoaded()) return;
        List<CallerLogItem> items = logs.getItems();
        for (int i = 0; i < items.size() && i < SHOWN; i++) {
            CallerLogItem item = items.get(i);
            TextView row = new TextView(getContext());
            row.setText(getResources().getString(com.webascender.callerid.R.string.cid_most_contacted_row,
                    item.getCaller().name != null ? item.getCaller().name : item.getPhoneNumber(), item.callCount, item.textCount));
            addView(row);
        }
    }
}
