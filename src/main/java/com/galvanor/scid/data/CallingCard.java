package com.galvanor.scid.data;

import android.database.Cursor;

import com.galvanor.scid.data.loadable.LoadableItem;

import java.util.ArrayList;

/** A caller's card: the caller and its calls and texts of tblLog, newest first. */
public class CallingCard extends LoadableItem implements ScidDbConstants {
    public final long scidId;
    public ScidEntity entity;
    public ArrayList<LogItem> callLog = new ArrayList<>();
    private Exception loadError;

    public CallingCard(long scidId) {
        this.scidId = scidId;
    }

    public ScidEntity getScidEntity() {
        return entity;
    }

    public ScidEntity getEntity() {
        return entity;
    }

    public ScidEntity entity() {
        return entity;
    }

    public boolean hasLoadError() {
        return loadError != null;
    }

    public void loadFailed(Exception e) {
        loadError = e;
        markFailed(false);
    }

    /** Reads the caller and its log; runs on a worker thread. */
    void load(DataManager dm) {
        SlimCidEntity slim = dm.getSlimCidEntity(scidId);
        entity = slim == null ? null : ScidEntity.fromSlim(slim);
        ArrayList<LogItem> log = new ArrayList<>();
        Cursor c = dm.db().query(TBL_LOG, null, "scidId = ?", new String[]{String.valueOf(scidId)}, null, null, "utc DESC");
        try {
            while (c.moveToNext()) log.add(LogItem.fromCursor(c));
        } finally {
            c.close();
        }
        callLog = log;
        callerLogStatsItem = com.galvanor.scid.data.stats.CallerLogStatsItem.load(dm.db(), String.valueOf(scidId),
                DataManager.startUtcForDays(com.galvanor.scid.data.settings.UserPrefs.getStatsMaxDays()));
    }

    /** The caller's counts over the stats period, read with the card. */
    public com.galvanor.scid.data.stats.CallerLogStatsItem callerLogStatsItem;
}
