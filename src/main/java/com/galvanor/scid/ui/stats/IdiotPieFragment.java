/*
 * Shows one IdiotPieView, either for a single scid or, when no scid id is set, as the global pie.
 * The id comes from saved state or from arguments built by createArguments. loadStats fetches the
 * matching CallTextCountStatsItem, and refreshViews builds IdiotPieData from it and binds the view
 * once the item is loaded. The fragment redraws when its own item finishes loading and reloads
 * when log entries are added or removed. share hands off to the view and records an analytics
 * event that depends on the host activity.
 */
package com.galvanor.scid.ui.stats;

import android.os.Bundle;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.listeners.LogListener.LogChangedEvent;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.stats.CallTextCountStatsItem;
import com.galvanor.scid.data.stats.IdiotPieData;
import com.galvanor.scid.ui.UiManager;

public class IdiotPieFragment extends InfographicScidFragment implements LoadableItemListener, LogListener {
    private IdiotPieView pieView;
    private CallTextCountStatsItem statsItem;
    private String scidId;

    public IdiotPieFragment() {
        super(R.layout.pie_fragment_layout);
    }

    /**
     * The "scid_id" key must match the one read in restoreState and written in saveState. A null
     * id makes refreshViews bind the pie as global.
     */
    public static Bundle createArguments(String scidId) {
        Bundle bundle = new Bundle();
        bundle.putString("scid_id", scidId);
        return bundle;
    }

    @Override
    public final void share() {
        // Does nothing before findViews has set pieView.
        if (this.pieView != null) {
            pieView.share();

            // Inside StatsTabsPager the share is tracked as a global-stats share; any other host
            // tracks it as a contact-card share.
            if (getActivity() instanceof StatsTabsPager) {
                ScidApp.getInstance().analytics.trackEvent("ui.global_stats", "share.global_how", "tap");
            } else {
                ScidApp.getInstance().analytics.trackEvent("ui_contact_card.stats", "share.how", "tap");
            }
        }
    }

    @Override
    protected final void registerListeners() {
        LoadableItemListenerManager.addListener(CallTextCountStatsItem.class.getSimpleName(), this);
        ScidApp.getInstance().getDataManager().getLogListeners().add(this);
    }

    @Override
    protected final void restoreState(Bundle savedInstanceState) {
        // Saved state takes priority. The arguments are read only when there is no saved Bundle,
        // which is on first creation.
        if (savedInstanceState == null) {
            savedInstanceState = this.getArguments();
        }

        if (savedInstanceState != null) {
            scidId = savedInstanceState.getString("scid_id");
        }
    }

    @Override
    protected final void loadStats() {
        statsItem = ScidApp.getInstance().getDataManager().getCallTextCountStats(scidId);
    }

    @Override
    protected final void findViews() {
        pieView = (IdiotPieView) findView(R.id.idiotPie);
    }

    @Override
    protected final void refreshViews() {
        // IdiotPieData is rebuilt from the item on every refresh, and the pie stays hidden until
        // the item is loaded.
        if (statsItem != null && statsItem.isLoaded()) {
            IdiotPieData data = new IdiotPieData(statsItem);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(pieView, true);

            // With no scid id the view gets no entity and global set to true, which switches its
            // titles, footer messages and analytics tag. Otherwise the entity is looked up by id.
            if (this.scidId == null) {
                this.pieView.bind(data, null, true);
            } else {
                ScidEntity entity = ScidApp.getInstance().getDataManager().getScid(scidId);
                this.pieView.bind(data, entity, false);
            }

        } else {
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(pieView, false);
        }
    }

    @Override
    protected final void saveState(Bundle outstate) {
        // Only a non-null id is written, so a global pie restores with no id.
        if (this.scidId != null) {
            outstate.putString("scid_id", this.scidId);
        }

    }

    @Override
    protected final void unregisterListeners() {
        LoadableItemListenerManager.removeListener(CallTextCountStatsItem.class.getSimpleName(), this);
        ScidApp.getInstance().getDataManager().getLogListeners().remove(this);
    }

    /**
     * A log change can alter the counts, so the item is fetched again through reload instead of
     * only being redrawn.
     */
    @Override
    public final void onLogAdded(LogListener.LogChangedEvent event) {
        reload();
    }

    @Override
    public final void onLogRemoved(LogListener.LogChangedEvent event) {
        reload();
    }

    @Override
    public final void onLoadableItemChanged(LoadableItemListener.LoadableItemEvent event) {
        // The event may concern another scid or the global item, so only this fragment's own
        // item redraws the pie.
        if (event.getItem() == statsItem) {
            refreshViews();
        }
    }
}
