/*
 * Shows the top-three communicators infographic. The base fragment calls loadStatsItem to fetch
 * the TopCommunicatorsStatsItem from the data manager, findViews to find the KinghillView, and
 * updateView to push the item's entities and call stats into it. While registered, the fragment
 * listens for load changes of that stats item, for log additions and removals, and for scid
 * additions and updates, and answers each relevant event with refresh(). registerListeners and
 * unregisterListeners add it to and remove it from the same three listener collections, so the two
 * methods must stay paired.
 */
package com.galvanor.scid.ui.stats;

import android.os.Bundle;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.stats.TopCommunicatorsStatsItem;
import com.galvanor.scid.ui.UiManager;

import java.util.ArrayList;

public class KinghillFragment extends InfographicScidFragment
		implements LoadableItemListener, LogListener, ScidChangeListener {

	/**
	 * Set by loadStatsItem; it may be null or not yet loaded, which updateView checks before
	 * reading entities or callStats.
	 */
	private TopCommunicatorsStatsItem statsItem;

	@Override
	public final void share() {
		// Sharing, and logging the share event, happen only once findViews has bound the view;
		// before that a tap does nothing.
		if (kinghillView != null) {
			kinghillView.share();
			ScidApp.getInstance().analytics.trackEvent("ui.global_stats", "share.top_three", "tap");
		}
	}

	public KinghillFragment() {
		super(R.layout.king_hill_fragment_layout);
	}

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicScidFragment#registerListeners()
	 */
	@Override
	protected final void registerListeners() {
		// The listener key is the stats class's simple name, so load events for
		// TopCommunicatorsStatsItem reach onLoadableItemChanged; removeListener must pass the same
		// key.
		LoadableItemListenerManager.addListener(TopCommunicatorsStatsItem.class.getSimpleName(), this);
		ScidApp.getInstance().getDataManager().getLogListeners().add(this);
		ScidApp.getInstance().getDataManager().getScidChangeListeners().add(this);
	}

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicScidFragment#onRestoreState(android.os.Bundle)
	 */
	@Override
	protected final void onRestoreState(Bundle savedInstanceState) {
	}

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicScidFragment#loadStatsItem()
	 */
	@Override
	protected final void loadStatsItem() {
		statsItem = ScidApp.getInstance().getDataManager().getTopCommunicatorsStats();
	}

	private KinghillView kinghillView;

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicScidFragment#findViews()
	 */
	@Override
	protected final void findViews() {
		kinghillView = (KinghillView) findView(R.id.kinghill);
	}

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicScidFragment#updateView()
	 */
	@Override
	protected final void updateView() {
		boolean dataViewState = false;
		// The view is shown only when the item has loaded and holds at least one entity; a missing
		// or unloaded item, or an empty list, hides it.
		if (statsItem != null && statsItem.isLoaded()) {
			ScidApp.getInstance().getUiManager();
			dataViewState = statsItem.entities.size() > 0;
			UiManager.setVisible(kinghillView, dataViewState);
			// setData is still called for an empty list; the view sets its titles and returns
			// early in that case.
			kinghillView.setData(statsItem.entities, statsItem.callStats);
		} else {
			ScidApp.getInstance().getUiManager();
			UiManager.setVisible(kinghillView, dataViewState);
		}
	}

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicScidFragment#onSaveState(android.os.Bundle)
	 */
	@Override
	protected final void onSaveState(Bundle state) {
	}

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicScidFragment#unregisterListeners()
	 */
	@Override
	protected final void unregisterListeners() {
		LoadableItemListenerManager.removeListener(TopCommunicatorsStatsItem.class.getSimpleName(), this);
		ScidApp.getInstance().getDataManager().getLogListeners().remove(this);
		ScidApp.getInstance().getDataManager().getScidChangeListeners().remove(this);
	}

	/*
	 * @see com.galvanor.scid.data.listeners.LoadableItemListener#onLoadableItemChanged(com.galvanor.scid.
	 * data.listeners.LoadableItemListener.LoadableItemEvent)
	 */
	@Override
	public final void onLoadableItemChanged(LoadableItemListener.LoadableItemEvent loadableItemEvent) {
		refresh();
	}

	/*
	 * @see com.galvanor.scid.data.listeners.ScidChangeListener#onScidsAdded(com.galvanor.scid.data.
	 * listeners.ScidChangeListener.ScidsChangedEvent)
	 */
	@Override
	public final void onScidsAdded(ScidChangeListener.ScidsChangedEvent scidsChangedEvent) {
		// Refreshes only when an added scid is one of the displayed top communicators; refresh
		// runs once for each matching entity.
		for (ScidEntity scid : (ArrayList<ScidEntity>) statsItem.entities) {
			if (scidsChangedEvent.containsScid(scid.scidId)) {
				refresh();
			}
		}
	}

	/*
	 * @see com.galvanor.scid.data.listeners.LogListener#onLogAdded(com.galvanor.scid.data.listeners.LogListener.
	 * LogChangedEvent)
	 */
	@Override
	public final void onLogAdded(LogListener.LogChangedEvent logChangedEvent) {
		// Any log change can alter the call counts behind the ranking, so the view refreshes
		// without filtering.
		refresh();
	}

	/*
	 * @see com.galvanor.scid.data.listeners.LogListener#onLogRemoved(com.galvanor.scid.data.listeners.LogListener.
	 * LogChangedEvent)
	 */
	@Override
	public final void onLogRemoved(LogListener.LogChangedEvent logChangedEvent) {
		refresh();
	}

	/*
	 * @see com.galvanor.scid.data.listeners.ScidChangeListener#onScidsUpdated(com.galvanor.scid.data.listeners.
	 * ScidChangeListener.ScidsChangedEvent)
	 */
	@Override
	public final void onScidsUpdated(ScidChangeListener.ScidsChangedEvent scidsChangedEvent) {
		for (ScidEntity scid : (ArrayList<ScidEntity>) statsItem.entities) {
			// changedIds maps old scid ids to new ones; a displayed entity whose id was remapped
			// takes the new id in place, so later events and taps match it, and then the view is
			// refreshed.
			if (scidsChangedEvent.changedIds != null && scidsChangedEvent.changedIds.containsKey(scid.scidId)) {
				// replace the scid id with its updated value
				scid.scidId = (Long) scidsChangedEvent.changedIds.get(scid.scidId);
				refresh();
			}
		}
	}

}
