package com.galvanor.scid.data.msglog;

import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.SlimCidEntity;

/** One caller of the caller log: the caller, its latest call or text, and how many of each. */
public class CallerLogItem {
    public final SlimCidEntity caller;
    public final LogItem logItem;
    /** The caller in full, for the actions on its row. */
    public final ScidEntity contact;
    public final String scidId;
    public int callCount;
    public int textCount;

    public CallerLogItem(SlimCidEntity caller, LogItem logItem) {
        this.caller = caller;
        this.logItem = logItem;
        this.contact = ScidEntity.fromSlim(caller);
        this.scidId = String.valueOf(caller.scidId);
        this.logEntry = logItem;
        this.callerKey = scidId;
    }

    public ScidEntity getEntity() {
        return contact;
    }

    public SlimCidEntity getSlimScid() {
        return caller;
    }

    public SlimCidEntity getCaller() {
        return caller;
    }

    public long getScidId() {
        return caller.scidId;
    }

    public String getPhoneNumber() {
        return logItem.phoneNumber;
    }

    /** The name, else the number, that a search matches. */
    public boolean matches(String query) {
        String q = query.toLowerCase();
        if (caller.name != null && caller.name.toLowerCase().contains(q)) return true;
        String digits = q.replaceAll("[^0-9]", "");
        return digits.length() > 0 && logItem.phoneNumber != null && logItem.phoneNumber.replaceAll("[^0-9]", "").contains(digits);
    }

    /**
     * What the caller-log lists' search filter matches, word by word from each word's start: the
     * name, the number, its last ten digits and the digit groups of the number as the lists show it
     * (so that "0123" finds (206) 555-0123), so that a named caller is found by number too.
     */
    @Override
    public String toString() {
        String number = logItem.phoneNumber + " " + com.galvanor.scid.data.DataManager.canonPhone(logItem.phoneNumber) + " "
                + com.galvanor.scid.ScidApp.getInstance().ui().formatPhone(logItem.phoneNumber).replaceAll("[^0-9]+", " ");
        return caller.name != null ? caller.name + " " + number : number;
    }

    public static class Factory {
        public enum CallersOrder { Frequency, Recency, Widget }

        public enum LogFilter { All, Calls, Texts, CallsAndTexts }

        /** The latest calls and texts (at most limit), newest first, each with its caller. */
        public static java.util.ArrayList<CallerLogItem> loadRecent(int limit) {
            java.util.ArrayList<CallerLogItem> items = new java.util.ArrayList<>();
            com.galvanor.scid.data.DataManager dm = com.galvanor.scid.ScidApp.getInstance().getDataManager();
            android.database.Cursor c = dm.db().query(com.galvanor.scid.data.ScidDbConstants.TBL_LOG, null, null, null,
                    null, null, "utc DESC", String.valueOf(limit));
            try {
                while (c.moveToNext()) {
                    LogItem log = LogItem.fromCursor(c);
                    SlimCidEntity caller = dm.getSlimCidEntity(Long.parseLong(log.scidId));
                    if (caller != null) items.add(new CallerLogItem(caller, log));
                }
            } finally {
                c.close();
            }
            return items;
        }
    }

    public ScidEntity getContact() {
        return contact;
    }

    /** The call or text this row stands for, as the recent-callers command reads it. */
    public LogItem logEntry;
    /** The caller this row is grouped by. */
    public String callerKey;
    /** The text the row shows (the name, with a count of repeats). */
    public String displayText;
}
