package com.galvanor.cid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.stats.CallTextCountStatsItem;

/** The totals of all calls (answered, made, missed) and texts (received, sent). */
public class CommunicationStatsView extends TextView implements LoadableItemListener<CallTextCountStatsItem> {
    private CallTextCountStatsItem stats;

    public CommunicationStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        LoadableItemListenerManager.addListener(CallTextCountStatsItem.class.getSimpleName(), this);
        stats = ScidApp.getInstance().dm().getCallTextCountStats(null);
        show();
    }

    @Override
    public void onItemLoaded(LoadableItemEvent<CallTextCountStatsItem> event) {
        if (event.getItem() == stats) show();
    }

    @Override
    protected void onDetachedFromWindow() {
        LoadableItemListenerManager.removeListener(CallTextCountStatsItem.class.getSimpleName(), this);
        super.onDetachedFromWindow();
    }

    private void show() {
        if (stats == null || !stats.isLoaded()) return;
        setText(getResources().getString(com.webascender.callerid.R.string.cid_communication_stats,
                stats.incomingAnsweredCount, stats.outgoingCount, stats.missedCount, stats.receivedTextCount, stats.sentTextCount));
    }
}
