/*
 * Builds a CallTextCountStatsItem from tblLog rows newer than a cutoff derived from a day count.
 * The query groups rows by log type, direction and answered flag, and readCounts folds each
 * group's row count into the item's five counters. loadStats can narrow the rows to one scidId,
 * while statsForAllDays passes null to drop that filter. The cursor is closed in a finally block,
 * so it is released even if reading throws.
 */
package com.galvanor.scid.data.stats;

import android.database.Cursor;

import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ModelFactory;
import com.galvanor.util.WPLog;

public class CallTextCountStatsItemFactory extends ModelFactory {
  public static CallTextCountStatsItem statsForAllDays(int maxDays) {
    return loadStats(null, maxDays);
  }

  public static CallTextCountStatsItem loadStats(String scid, int maxDays) {
    WPLog.log("CallTextCountStatsItem", "getting status for scidId - " + scid + " maxdays - " + maxDays);
    long startUtc = DataManager.startUtcForDays(maxDays);
    CallTextCountStatsItem result = new CallTextCountStatsItem();
    String selection;
    String[] selectionArgs;
    // The cutoff is bound as a string argument, and the comparison is strict, so a row stamped
    // exactly at startUtc is left out.
    if (scid == null) {
      selection = "utc > ? ";
      selectionArgs = new String[]{String.valueOf(startUtc) };
    } else {
      selection = "scidId = ? AND utc > ? ";
      selectionArgs = new String[]{scid, String.valueOf(startUtc) };
    }
    // Grouping returns one row per distinct (logType, direction, wasAnswered) combination.
    // min(utc) and max(utc) are fetched, but readCounts never reads them.
    Cursor cursor = getDb().query("tblLog",
        new String[]{"logType", "direction", "wasAnswered", "count(*)", "min(utc)", "max(utc)"},
        selection, selectionArgs, "logType,direction,wasAnswered", null, null);
    try {
      CallTextCountColumnMapping mapping = new CallTextCountColumnMapping(cursor);
      readCounts(result, cursor, mapping);
    } finally {
      cursor.close();
    }
    return result;
  }

  /**
   * With no matching rows the loop never runs and every counter stays 0. Type 1 rows feed the call
   * counters and type 2 rows feed the text counters; other types are skipped. Direction 1 counts
   * as incoming or received, and any other direction counts as outgoing or sent. Example rows
   * (1,1,1,5), (1,1,0,2), (1,0,0,3) and (1,0,1,4) give incomingAnswered 5, missed 2 and outgoing
   * 7. Outgoing groups are summed whatever their answered flag.
   */
  private static void readCounts(CallTextCountStatsItem result, Cursor cursor, CallTextCountColumnMapping mapping) {
    while (cursor.moveToNext()) {
      int direction = cursor.getInt(mapping.directionColumn);
      int logType = cursor.getInt(mapping.logTypeColumn);
      // Only an exact 1 counts as answered; any other value is treated as unanswered.
      boolean wasAnswered = cursor.getInt(mapping.wasAnsweredColumn) == 1;
      int count = cursor.getInt(mapping.countColumn);
      switch(logType) {
      case 1:
        if (direction == 1) {
          if (wasAnswered) {
            result.incomingAnsweredCount += count;
          } else {
            result.missedCount = count + result.missedCount;
          }
        } else {
          result.outgoingCount += count;
        }
        break;
      case 2:
        if (direction == 1) {
          result.receivedTextCount += count;
        } else {
          result.sentTextCount += count;
        }
        break;
      default:
        break;
      }
    }
  }
}
