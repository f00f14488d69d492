/*
 * Loads a CallTextByHourStatsItem for the scid id taken from saved state or arguments. It wraps
 * the item in HistogramData and hands it to a HistogramView, which stays visible only while the
 * item reports it is loaded. A null id gives the global chart. Otherwise the matching
 * SlimCidEntity is passed so the view uses its per-contact wording. Listeners registered in
 * addListeners and dropped in removeListeners repopulate on item changes and reload on log
 * changes.
 */
package com.galvanor.scid.ui.stats;

import android.os.Bundle;

import com.galvanor.scid.ui.stats.InfographicScidFragment;
import com.galvanor.scid.ui.stats.StatsTabsPager;
import com.galvanor.scid.R;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.stats.CallTextByHourStatsItem;
import com.galvanor.scid.data.stats.HistogramData;

public class HistogramFragment extends InfographicScidFragment implements
    LoadableItemListener<CallTextByHourStatsItem>, LogListener {

  private String mScidId;
  private CallTextByHourStatsItem mStats;
  private static final String KEY_SCID_ID = "scid_id";

  private HistogramView mHistogramView;

  public HistogramFragment() {
    super(R.layout.histogram_fragment_layout);
  }

  /**
   * Builds the arguments for a new instance; loadParams reads the same key back.
   */
  public static Bundle createBundle(String scidId) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_SCID_ID, scidId);
    return bundle;
  }

  @Override
  public void share() {
    if (mHistogramView != null) {
      mHistogramView.share();
    }
    if (this.getActivity() instanceof StatsTabsPager) {
      scid().im().trackEvent("ui.global_stats", "share.global_when", "tap");
    } else {
      scid().im().trackEvent("ui_contact_card.stats", "share.when", "tap");
    }
  }

  @Override
  protected void addListeners() {
    LoadableItemListenerManager.addListener(CallTextByHourStatsItem.class.getSimpleName(), this);
    dm().logListeners().add(this);
  }

  @Override
  protected void loadParams(Bundle state) throws Exception {
    // Saved state takes precedence over the creation arguments. With neither, mScidId stays null
    // and the chart is global.
    if (state == null) {
      state = getArguments();
    }
    if (state != null) {
      mScidId = state.getString(KEY_SCID_ID);
    }
  }

  @Override
  protected void loadData() throws Exception {
    mStats = dm().getCallTextByHourStatsItem(mScidId);
  }

  @Override
  protected void attach() {
    mHistogramView = (HistogramView) findViewById(R.id.histogram_view_calls_texts);
  }

  @Override
  protected void populate() throws Exception {
    // Hiding the view while the item is unloaded avoids showing a stale chart; onItemChanged
    // repopulates once the same item changes.
    if (mStats != null && mStats.isLoaded()) {
      ui().setVis(mHistogramView, true);
      if (mScidId == null) {
        mHistogramView.setData(new HistogramData(mStats), null, true);
      } else {
        SlimCidEntity scidEntity = this.dm().getSlimCidEntity(mScidId, false);
        mHistogramView.setData(new HistogramData(mStats), scidEntity, false);
      }
    } else {
      ui().setVis(mHistogramView, false);
    }
  }

  @Override
  protected void saveParams(Bundle state) {
    if (mScidId != null) {
      state.putString(KEY_SCID_ID, mScidId);
    }
  }

  @Override
  protected void removeListeners() {
    LoadableItemListenerManager.removeListener(CallTextByHourStatsItem.class.getSimpleName(), this);
    dm().logListeners().remove(this);
  }

  /**
   * Redraws only for this fragment's own item; items of other scids or the global one are ignored.
   */
  public void onItemChanged(LoadableItemEvent<CallTextByHourStatsItem> evt) throws Exception {
    if (evt.item() == mStats) {
      populate();
    }
  }

  public void onLogItemsAdded(LogChangedEvent evt) throws Exception {
    this.loadDataAndPopulate();
  }

  public void onLogChanged(LogChangedEvent evt) throws Exception {
    this.loadDataAndPopulate();
  }
}
