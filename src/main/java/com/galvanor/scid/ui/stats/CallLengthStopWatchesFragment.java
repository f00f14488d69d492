/*
 * Fragment that shows call-length stopwatches for one contact identified by a scid id. The id
 * comes from saved state or the fragment arguments (built by createBundle), loadData fetches that
 * contact's CallingCard, and populate shows the view only once the card is loaded. It listens for
 * CallingCard changes and call-log changes and reloads and repopulates on each; addListeners and
 * removeListeners register and unregister the same two listeners as a pair.
 */
package com.galvanor.scid.ui.stats;

import android.os.Bundle;

import com.galvanor.scid.ui.stats.InfographicScidFragment;
import com.galvanor.scid.R;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.stats.CallLengthStats;

public class CallLengthStopWatchesFragment extends InfographicScidFragment implements LoadableItemListener<CallingCard>, LogListener
{
    private String mScidId;
    private CallingCard mStats;

    private static final String KEY_SCID_ID = "scid_id";

    private CallLengthStopWatches mCallLengthStopWatchesView;

    public static Bundle createBundle(String scidId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SCID_ID, scidId);
        return bundle;
    }

    public CallLengthStopWatchesFragment() {
        super(R.layout.call_time_stop_watch_fragment);
    }

    @Override
    public void share() {
        // Does nothing until attach() has found the stopwatch view; the share event is tracked
        // only after sharing starts.
        if (mCallLengthStopWatchesView != null) {
            mCallLengthStopWatchesView.share();
            scid().im().trackEvent("ui_contact_card.stats", "share.length", "tap");
        }
    }

    @Override
    protected void addListeners() {
        LoadableItemListenerManager.addListener(CallingCard.class.getSimpleName(), this);
        dm().logListeners().add(this);
    }

    @Override
    protected void loadParams(Bundle bundle) throws Exception {
        // A saved-state bundle takes precedence over the arguments; with neither, mScidId stays
        // null.
        if (bundle == null)
            bundle = getArguments();

        if (bundle != null) {
            mScidId = bundle.getString(KEY_SCID_ID);
        }
    }

    @Override
    protected void loadData() throws Exception {
        mStats = dm().getCallingCard(mScidId);
    }

    @Override
    protected void attach() {
        mCallLengthStopWatchesView = (CallLengthStopWatches)findViewById(R.id.call_time_stop_watch_view);
    }

    @Override
    protected void populate() throws Exception
    {
        // A card that is missing or not yet loaded hides the view instead of showing stale or
        // empty numbers.
        if (mStats != null && mStats.isLoaded()) {
            ui().setVis(mCallLengthStopWatchesView, true);
            // Builds fresh stats from the card's caller log stats on every populate.
            CallLengthStats data = new CallLengthStats(mStats.callerLogStatsItem, false);
            mCallLengthStopWatchesView.setData(data);
        }
        else
            ui().setVis(mCallLengthStopWatchesView, false);
    }

    @Override
    protected void saveParams(Bundle bundle) {
        // Only a known id is saved, so a restore without it leaves mScidId null as before.
        if (mScidId != null)
            bundle.putString(KEY_SCID_ID, mScidId);
    }

    @Override
    protected void removeListeners() {
        LoadableItemListenerManager.removeListener(CallingCard.class.getSimpleName(), this);
        dm().logListeners().remove(this);
    }

    @Override
    public void onLogItemsAdded(LogChangedEvent evt) throws Exception {
        // Any change to the call log can alter call lengths, so the card is refetched and the view
        // rebuilt.
        loadDataAndPopulate();
    }

    @Override
    public void onLogChanged(LogChangedEvent evt) throws Exception {
        loadDataAndPopulate();
    }

    @Override
    public void onItemChanged(LoadableItemEvent<CallingCard> evt) throws Exception {
        // The card is refetched by mScidId rather than taken from the event.
        loadDataAndPopulate();
    }
}
