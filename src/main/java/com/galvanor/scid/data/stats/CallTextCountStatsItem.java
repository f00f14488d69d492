package com.galvanor.scid.data.stats;

import com.galvanor.scid.data.ScidDbConstants;
import com.galvanor.scid.data.loadable.LoadableItem;

/**
 * This loadable counts of the big groups: received & sent texts and  outgoing, incoming answered and missed calls
 */
public class CallTextCountStatsItem extends LoadableItem implements ScidDbConstants {
  /**
   * These fields are filled by CallTextCountStatsItemFactory.readCounts and stay 0 when no log
   * rows match.
   */
  public int incomingAnsweredCount;
  public int outgoingCount;
  public int missedCount;
  public int receivedTextCount;
  public int sentTextCount;
}
