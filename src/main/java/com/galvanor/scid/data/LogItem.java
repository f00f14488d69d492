package com.galvanor.scid.data;

import android.database.Cursor;

import com.webascender.callerid.R;

/** One call or text of tblLog. */
public class LogItem implements ScidDbConstants {
    public long id;
    /** The caller's id, as text as the screens carry it. */
    public String scidId;
    public String phoneNumber;
    public int logType;
    public int direction;
    public boolean wasAnswered;
    public long utc;
    public long duration;

    public static LogItem fromCursor(Cursor c) {
        LogItem item = new LogItem();
        item.id = c.getLong(c.getColumnIndexOrThrow("id"));
        item.scidId = String.valueOf(c.getLong(c.getColumnIndexOrThrow("scidId")));
        item.phoneNumber = c.getString(c.getColumnIndexOrThrow("phoneNumber"));
        item.logType = c.getInt(c.getColumnIndexOrThrow("logType"));
        item.direction = c.getInt(c.getColumnIndexOrThrow("direction"));
        item.wasAnswered = c.getInt(c.getColumnIndexOrThrow("wasAnswered")) == 1;
        item.utc = c.getLong(c.getColumnIndexOrThrow("utc"));
        item.duration = c.getLong(c.getColumnIndexOrThrow("duration"));
        return item;
    }

    public long utc() {
        return utc;
    }

    public boolean isCall() {
        return logType == LOG_TYPE_CALL;
    }

    public boolean isIncoming() {
        return direction == DIRECTION_INCOMING;
    }

    public boolean isMissed() {
        return isCall() && isIncoming() && !wasAnswered;
    }

    /** The kind of entry in words: call or text, in or out, missed. */
    public String getLogPhoneType() {
        if (isCall()) {
            if (isMissed()) return "missed";
            return isIncoming() ? "incoming" : "outgoing";
        }
        return isIncoming() ? "text received" : "text sent";
    }

    public int getIconResourceId() {
        return isCall() ? R.drawable.micro_ic_call : R.drawable.micro_ic_text;
    }

    public static class Commands {
        public static void removeAllLogItems() {
            com.galvanor.scid.ScidApp.getInstance().getDataManager().removeAllLogItems();
        }

        /** The cid screens' name for removeAllLogItems. */
        public static void deleteAll() {
            removeAllLogItems();
        }
    }

    public long getTimestamp() {
        return utc;
    }

    /** A list row's kind beside the entries: -10 a date header, -11 the no-activity row. */
    public int type;
    /** The text of a date header or of the no-activity row. */
    public String title;

    /** A call from or to a number on the block list. */
    public boolean isBlockedCall() {
        return isCall() && com.galvanor.scid.ScidApp.getInstance().getDataManager().isBlocked(phoneNumber);
    }

    /** A text received from a number on the block list. */
    public boolean isBlockedText() {
        return !isCall() && isIncoming() && com.galvanor.scid.ScidApp.getInstance().getDataManager().isBlocked(phoneNumber);
    }
}
