/*
 * Loads call and text counts within the user's stats-day window, for one scidId or for all entries
 * when it is null, into a separate item. copyResult then copies the five counters onto the item
 * given at construction. copyResult reads loadedItem, so load has to have run first.
 */
package com.galvanor.scid.data.stats;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.model.LoadLoadableItemCmd;
import com.galvanor.scid.data.settings.UserPrefs;

final class LoadCallTextCountStatsCmd extends LoadLoadableItemCmd {
  /**
   * Holds the freshly queried counts apart from loadableItem until copyResult writes them over.
   */
  private CallTextCountStatsItem loadedItem;
  final String scidId;

  LoadCallTextCountStatsCmd(CallTextCountStatsItem item, String arg) {
    super(item);
    scidId = arg;
  }

  @Override
  public final void load() {
    // Both branches call prepare on the database before querying.
    if (scidId == null) {
      ScidApp.getInstance().scidDb().prepare();
      loadedItem = CallTextCountStatsItemFactory.statsForAllDays(UserPrefs.getStatsMaxDays());
    } else {
      ScidApp.getInstance().scidDb().prepare();
      loadedItem = CallTextCountStatsItemFactory.loadStats(scidId, UserPrefs.getStatsMaxDays());
    }
  }

  @Override
  protected final void copyResult() {
    ((CallTextCountStatsItem) loadableItem).incomingAnsweredCount = loadedItem.incomingAnsweredCount;
    ((CallTextCountStatsItem) loadableItem).outgoingCount = loadedItem.outgoingCount;
    ((CallTextCountStatsItem) loadableItem).receivedTextCount = loadedItem.receivedTextCount;
    ((CallTextCountStatsItem) loadableItem).sentTextCount = loadedItem.sentTextCount;
    ((CallTextCountStatsItem) loadableItem).missedCount = loadedItem.missedCount;
    // The base copy step runs only after all five counters have been transferred.
    super.copyResult();
  }
}
