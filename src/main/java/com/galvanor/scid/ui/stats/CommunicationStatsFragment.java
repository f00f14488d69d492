/*
 * Shows the app-wide communication statistics: a top-contacts view, a pie and a histogram, each
 * with a share button. loadStats takes the GlobalStats object from the data manager, findViews
 * looks up the views and wires the share buttons, and refreshViews shows the three infographics
 * only once that object reports it is loaded. The fragment listens for the GlobalStats loadable
 * item, for log entries being added or removed, and for scids being removed or renamed.
 * Loadable-item events only redraw, while log and scid events call reload. The listeners added in
 * registerListeners are taken off by the matching calls in unregisterListeners.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import com.actionbarsherlock.widget.SearchView;
import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.listeners.LogListener.LogChangedEvent;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.data.listeners.ScidChangeListener.ScidsChangedEvent;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.stats.GlobalStats;
import com.galvanor.scid.ui.ScidFragment;
import com.galvanor.scid.ui.UiManager;

import java.util.Iterator;

public class CommunicationStatsFragment extends ScidFragment implements LoadableItemListener, LogListener, ScidChangeListener {
    /**
     * Set by loadStats from the data manager's getGlobalStats. While it is null, refreshViews
     * treats the stats as not loaded and hides every infographic.
     */
    private GlobalStats stats;
    private KinghillView kinghillView;
    private IdiotPieView idiotPieView;
    private Button shareKinghillButton;
    private Button sharePieButton;
    private Button shareHistogramButton;
    private HistogramView histogramView;

    public CommunicationStatsFragment() {
        super(R.layout.communication_stats);
    }

    @Override
    protected final void registerListeners() {
        // The key is the GlobalStats simple name, and unregisterListeners must remove the same
        // key. Load events for that item arrive in onLoadableItemChanged.
        LoadableItemListenerManager.addListener(GlobalStats.class.getSimpleName(), this);
        ScidApp.getInstance().getDataManager().getLogListeners().add(this);
        ScidApp.getInstance().getDataManager().getScidChangeListeners().add(this);
    }

    /**
     * Nothing is restored because saveState stores nothing; the stats are fetched again in
     * loadStats.
     */
    @Override
    protected final void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected final void loadStats() {
        stats = ScidApp.getInstance().getDataManager().getGlobalStats();
    }

    @Override
    protected final void findViews() {
        kinghillView = (KinghillView) findView(R.id.kinghill);
        idiotPieView = (IdiotPieView) findView(R.id.idiotPie);
        histogramView = (HistogramView) findView(R.id.histogram_view_calls_texts);
        // bindShareButton finds each button and ties its click to the given view's share, so the
        // three infographic views must be found before these calls.
        shareKinghillButton = bindShareButton(R.id.btnShareKinghill, kinghillView);
        sharePieButton = bindShareButton(R.id.btnSharePie, idiotPieView);
        shareHistogramButton = bindShareButton(R.id.btnShareHistogram, histogramView);
    }

    /**
     * The custom action-bar view is hidden while search is active and shown again when it ends.
     * The search view is looked up inside that custom view, so the host must be an
     * AppCompatActivity with a custom action-bar view set.
     */
    @Override
    public final void onSearchModeChanged(boolean active) {
        if (active) {
            SearchView searchView = (SearchView) ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .getCustomView().findViewById(R.id.action_item_search);

            // Hide the virtual keyboard before the search view is hidden.
            InputMethodManager inputMgr = (InputMethodManager)
                    ((AppCompatActivity) getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setDisplayShowCustomEnabled(!active);
    }

    /**
     * The click listener captures the view passed in, so the button always shares that
     * infographic. The button is returned so refreshViews can toggle its visibility together with
     * its view.
     */
    private Button bindShareButton(int buttonResourceId, final InfographicView component) {

        Button button = (Button) findView(buttonResourceId);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                component.share();
            }
        });

        return button;
    }

    /**
     * Once the stats are loaded, the pie, the histogram and their buttons are shown, while the
     * top-contacts view and its button also need at least one entry in topScids. Example: loaded
     * stats with an empty topScids show the pie and histogram but hide the top-contacts view and
     * its button. Only the top-contacts view gets data here.
     */
    @Override
    protected final void refreshViews() {

        if (stats != null && stats.isLoaded()) {

            //show kinghill
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(kinghillView, stats.topScids.size() > 0);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(shareKinghillButton, stats.topScids.size() > 0);
            // setData runs even when topScids is empty and the view has just been hidden.
            kinghillView.setData(stats.topScids, stats.topScidStats);

            //show histogram
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(histogramView, true);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(shareHistogramButton, true);

            //show pie
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(idiotPieView, true);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(sharePieButton, true);

        } else {
            // The stats are missing or not yet loaded, so every view and share button is hidden.
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(kinghillView, false);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(idiotPieView, false);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(histogramView, false);

            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(shareKinghillButton, false);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(sharePieButton, false);
            ScidApp.getInstance().getUiManager();
            UiManager.setVisible(shareHistogramButton, false);
        }
    }

    @Override
    protected final void saveState(Bundle outstate) {
    }

    /**
     * Removes the three registrations made in registerListeners, with the same key and the same
     * lists.
     */
    @Override
    protected final void unregisterListeners() {
        LoadableItemListenerManager.removeListener(GlobalStats.class.getSimpleName(), this);
        ScidApp.getInstance().getDataManager().getLogListeners().remove(this);
        ScidApp.getInstance().getDataManager().getScidChangeListeners().remove(this);
    }

    /**
     * Only calls refreshViews on the current stats object, unlike the log and scid handlers, which
     * call reload.
     */
    @Override
    public final void onLoadableItemChanged(LoadableItemListener.LoadableItemEvent event) {
        refreshViews();
    }

    /**
     * Every added or removed log entry triggers reload, whichever scid it belongs to.
     */
    @Override
    public final void onLogAdded(LogListener.LogChangedEvent event) {
        reload();
    }

    @Override
    public final void onLogRemoved(LogListener.LogChangedEvent event) {
        reload();
    }

    /**
     * Reloads when a removed scid is among the top contacts, calling reload once per matching
     * entry. Example: if two top contacts are in the removed set, reload runs twice. stats must
     * already be set, because topScids is read directly.
     */
    @Override
    public final void onScidsRemoved(ScidChangeListener.ScidsChangedEvent event) {
        Iterator iterator = stats.topScids.iterator();
        while (iterator.hasNext()) {
            ScidEntity entity = (ScidEntity) iterator.next();
            if (event.containsScid(entity.scidId)) {
                reload();
            }
        }
    }

    /**
     * Each matching entity in topScids is given its new id in place before reload runs, so the
     * list carries the renamed ids even before the reload finishes.
     */
    @Override
    public final void onScidsRenamed(ScidChangeListener.ScidsChangedEvent event) {
        Iterator iterator = stats.topScids.iterator();
        while (iterator.hasNext()) {
            ScidEntity entity = (ScidEntity) iterator.next();
            // idMap may be null. The old id is the map key and the new id is its value.
            if (event.idMap != null && event.idMap.containsKey(entity.scidId)) {
                entity.scidId = event.idMap.get(entity.scidId);
                reload();
            }
        }
    }
}
