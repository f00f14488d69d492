/*
 * Looks up, once per cursor, the column indices the grouped log query returns so rows can be read
 * by index. Any name the cursor lacks resolves to -1.
 */
package com.galvanor.scid.data.stats;

import android.database.Cursor;

public class CallTextCountColumnMapping {
  int logTypeColumn = -1;
  int directionColumn = -1;
  int wasAnsweredColumn = -1;

  int countColumn = -1;
  int maxUtcColumn = -1;
  int minUtcColumn = -1;

  public CallTextCountColumnMapping(Cursor cursor) {
    logTypeColumn = cursor.getColumnIndex("logType");
    directionColumn = cursor.getColumnIndex("direction");
    wasAnsweredColumn = cursor.getColumnIndex("wasAnswered");
    // Aggregate names must match the query's projection text exactly, since unaliased SQLite
    // result columns are named by their expression, e.g. "count(*)".
    countColumn = cursor.getColumnIndex("count(*)");
    maxUtcColumn = cursor.getColumnIndex("max(utc)");
    minUtcColumn = cursor.getColumnIndex("min(utc)");
  }
}
