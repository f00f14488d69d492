package com.galvanor.scid.data.stats;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvanor.scid.data.ScidDbConstants;
import com.galvanor.scid.data.loadable.LoadableItem;

/**
 * One caller's (or, with no scid, everyone's) counts over tblLog: calls by direction, texts by
 * direction, and the average and longest answered call in seconds. The text counts stand under
 * two names (received/inboundText, sent/outboundText) because the stats views read both.
 */
public class CallerLogStatsItem extends LoadableItem implements ScidDbConstants {
    public String scidId;
    public int incoming;
    public int outgoing;
    public int missed;
    public int received;
    public int sent;
    public int inboundText;
    public int outboundText;
    public int avgCallDuration;
    public int maxCallDuration;

    public int getCallCount() {
        return incoming + outgoing + missed;
    }

    public int getTotal() {
        return getCallCount() + received + sent;
    }

    /** Counts the log rows newer than startUtc, of one scid or (null) of every caller. */
    public static CallerLogStatsItem load(SQLiteDatabase db, String scidId, long startUtc) {
        CallerLogStatsItem item = new CallerLogStatsItem();
        item.scidId = scidId;
        String selection = scidId == null ? "utc > ?" : "scidId = ? AND utc > ?";
        String[] args = scidId == null ? new String[]{String.valueOf(startUtc)}
                : new String[]{scidId, String.valueOf(startUtc)};
        Cursor c = db.query(TBL_LOG, new String[]{"logType", "direction", "wasAnswered", "duration"},
                selection, args, null, null, null);
        long talked = 0;
        int answeredOrOut = 0;
        try {
            while (c.moveToNext()) {
                boolean in = c.getInt(1) == DIRECTION_INCOMING;
                if (c.getInt(0) == LOG_TYPE_TEXT) {
                    if (in) item.received++;
                    else item.sent++;
                    continue;
                }
                if (in && c.getInt(2) != 1) {
                    item.missed++;
                    continue;
                }
                if (in) item.incoming++;
                else item.outgoing++;
                int duration = c.getInt(3);
                talked += duration;
                answeredOrOut++;
                item.maxCallDuration = Math.max(item.maxCallDuration, duration);
            }
        } finally {
            c.close();
        }
        item.inboundText = item.received;
        item.outboundText = item.sent;
        item.avgCallDuration = answeredOrOut == 0 ? 0 : (int) (talked / answeredOrOut);
        return item;
    }
}
