package com.quavidex.service.db;

import android.database.Cursor;

/**
 * Where the spam table's columns stand in a cursor over HiyaSpamTableHelper.spamColumns.
 */
public class HiyaSpamTableHelper$ColumnMapping {
    public final int phoneIndex;
    public final int userRiskIndex;
    public final int topCategoryIndex;

    public HiyaSpamTableHelper$ColumnMapping(Cursor c) {
        phoneIndex = c.getColumnIndex("phone");
        userRiskIndex = c.getColumnIndex("userRisk");
        topCategoryIndex = c.getColumnIndex("topCategory");
    }
}
