package com.galvanor.scid.data.stats;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvanor.scid.data.ScidDbConstants;
import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.Calendar;

/**
 * Calls and texts by hour of the day (local time, 24 slots), of one caller or (null) everyone.
 */
public class CallTextByHourStatsItem extends LoadableItem implements ScidDbConstants {
    public String scidId;
    public final int[] callsByHour = new int[24];
    public final int[] textsByHour = new int[24];

    public CallTextByHourStatsItem(String scidId) {
        this.scidId = scidId;
    }

    /** Reads the log rows newer than startUtc into the hour slots. */
    public void load(SQLiteDatabase db, long startUtc) {
        String selection = scidId == null ? "utc > ?" : "scidId = ? AND utc > ?";
        String[] args = scidId == null ? new String[]{String.valueOf(startUtc)}
                : new String[]{scidId, String.valueOf(startUtc)};
        int[] calls = new int[24];
        int[] texts = new int[24];
        Calendar cal = Calendar.getInstance();
        Cursor c = db.query(TBL_LOG, new String[]{"logType", "utc"}, selection, args, null, null, null);
        try {
            while (c.moveToNext()) {
                cal.setTimeInMillis(c.getLong(1));
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                if (c.getInt(0) == LOG_TYPE_TEXT) texts[hour]++;
                else calls[hour]++;
            }
        } finally {
            c.close();
        }
        System.arraycopy(calls, 0, callsByHour, 0, 24);
        System.arraycopy(texts, 0, textsByHour, 0, 24);
    }
}
