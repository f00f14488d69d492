package com.galvanor.scid.data.model;

import android.database.Cursor;

import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.ScidDbConstants;

import java.util.ArrayList;
import java.util.List;

/** A caller's calls and texts of tblLog, newest first. */
public class LogHistory implements ScidDbConstants {
    public final List<LogItem> items;

    public LogHistory(List<LogItem> items) {
        this.items = items;
    }

    /** Reads a caller's (scidId's) history from tblLog; runs on a worker thread. */
    public static LogHistory load(DataManager dm, long scidId) {
        ArrayList<LogItem> list = new ArrayList<>();
        Cursor c = dm.db().query(TBL_LOG, null, "scidId = ?", new String[]{String.valueOf(scidId)}, null, null, "utc DESC");
        try {
            while (c.moveToNext()) list.add(LogItem.fromCursor(c));
        } finally {
            c.close();
        }
        return new LogHistory(list);
    }
}
