/*
 * Loads the CallingCard for the scid id taken from saved state or arguments. It shows a
 * TextCountBalanceView built from the card's callerLogStatsItem and hides the view until the card
 * reports it is loaded. Listeners registered in addListeners and removed in removeListeners
 * refresh the view on any CallingCard change and on log changes.
 */
package com.galvanor.scid.ui.stats;

import android.os.Bundle;

import com.galvanor.scid.ui.stats.InfographicScidFragment;
import com.galvanor.scid.R;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LogListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.stats.TextCountStats;

public class TextCountBalanceFragment extends InfographicScidFragment implements
    LoadableItemListener<CallingCard>, LogListener {

  private String mScidId;
  private CallingCard mStats;
  private static final String KEY_SCID_ID = "scid_id";

  private TextCountBalanceView mTextCountBalanceView;

  public TextCountBalanceFragment() {
    super(R.layout.text_count_fragment_layout);
  }

  public static Bundle createBundle(String scidId) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_SCID_ID, scidId);
    return bundle;
  }

  @Override
  public void share() {
    if (mTextCountBalanceView != null) {
      mTextCountBalanceView.share();
      scid().im().trackEvent("ui_contact_card.stats", "share.text_balance", "tap");
    }
  }

  @Override
  protected void addListeners() {
    LoadableItemListenerManager.addListener(CallingCard.class.getSimpleName(), this);
    dm().logListeners().add(this);
  }

  @Override
  protected void loadParams(Bundle state) throws Exception {
    // Saved state takes precedence over the creation arguments. With neither, mScidId stays null
    // and is passed as is to getCallingCard.
    if (state == null) {
      state = getArguments();
    }
    if (state != null) {
      mScidId = state.getString(KEY_SCID_ID);
    }
  }

  @Override
  protected void loadData() throws Exception {
    mStats = dm().getCallingCard(mScidId);
  }

  @Override
  protected void attach() {
    mTextCountBalanceView = (TextCountBalanceView) findViewById(R.id.text_count_view);
  }

  @Override
  protected void populate() throws Exception {
    if (mStats != null && mStats.isLoaded()) {

      // The stats object is rebuilt from the card on every populate, with its second argument
      // fixed at false.
      TextCountStats data = new TextCountStats(mStats.callerLogStatsItem, false);
      ui().setVis(mTextCountBalanceView, true);
      mTextCountBalanceView.setData(data);
    } else {
      ui().setVis(mTextCountBalanceView, false);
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
    LoadableItemListenerManager.removeListener(CallingCard.class.getSimpleName(), this);
    dm().logListeners().remove(this);
  }

  /**
   * Reloads this contact's card, since the pushed card may belong to another contact.
   */
  public void onItemChanged(LoadableItemEvent<CallingCard> evt) throws Exception {
    // Repeats the same lookup loadData makes and then redraws, instead of going through
    // loadDataAndPopulate.
    mStats = dm().getCallingCard(mScidId);
    populate();
  }

  public void onLogItemsAdded(LogChangedEvent evt) throws Exception {
    this.loadDataAndPopulate();
  }

  public void onLogChanged(LogChangedEvent evt) throws Exception {
    this.loadDataAndPopulate();
  }
}
