/*
 * Turns a CallTextCountStatsItem into five pie slices in a fixed order: incoming answered,
 * outgoing, missed, received texts and sent texts, each with its own icon and color. In the same
 * pass it adds up the grand total, the call and text subtotals, and the largest single count.
 */
package com.galvanor.scid.data.stats;

import com.webascender.callerid.R;

import java.util.ArrayList;

public class IdiotPieData {
  /**
   * total always equals callTotal + textTotal. Example: counts 4, 2, 1, 3 and 0 give total 10,
   * callTotal 7, textTotal 3 and maxCount 4.
   */
  public float total = 0;
  public int callTotal = 0;
  public int textTotal = 0;
  public float maxCount = 0;
  public ArrayList countInfos = new ArrayList(5);

  public IdiotPieData(CallTextCountStatsItem statItem) {
    IdiotPieCountInfo countInfo = new IdiotPieCountInfo(statItem.incomingAnsweredCount, R.drawable.ic_notification_incoming, R.color.call_in);
    countInfos.add(countInfo);
    total += statItem.incomingAnsweredCount;
    callTotal += statItem.incomingAnsweredCount;
    // The first count seeds maxCount directly instead of being compared, so when every count is 0
    // the maximum is 0.
    maxCount = statItem.incomingAnsweredCount;
    countInfo = new IdiotPieCountInfo(statItem.outgoingCount, R.drawable.ic_notification_outbound, R.color.call_out);
    countInfos.add(countInfo);
    callTotal += statItem.outgoingCount;
    total += statItem.outgoingCount;
    // The comparison is strict, so a tie keeps the earlier value, which is equal anyway.
    if (statItem.outgoingCount > maxCount) {
      maxCount = statItem.outgoingCount;
    }
    countInfo = new IdiotPieCountInfo(statItem.missedCount, R.drawable.ic_notification_missed, R.color.call_missed);
    countInfos.add(countInfo);
    callTotal += statItem.missedCount;
    total += statItem.missedCount;
    if (statItem.missedCount > maxCount) {
      maxCount = statItem.missedCount;
    }
    countInfo = new IdiotPieCountInfo(statItem.receivedTextCount, R.drawable.ic_notification_recieved, R.color.text_in);
    countInfos.add(countInfo);
    textTotal += statItem.receivedTextCount;
    total += statItem.receivedTextCount;
    if (statItem.receivedTextCount > maxCount) {
      maxCount = statItem.receivedTextCount;
    }
    countInfo = new IdiotPieCountInfo(statItem.sentTextCount, R.drawable.ic_notification_sent, R.color.text_out);
    countInfos.add(countInfo);
    textTotal += statItem.sentTextCount;
    total += statItem.sentTextCount;
    if (statItem.sentTextCount > maxCount) {
      maxCount = statItem.sentTextCount;
    }
  }
}
