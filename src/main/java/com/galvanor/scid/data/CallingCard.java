package com.galvanor.scid.data;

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
        if (slim == null) throw new IllegalStateException("no caller " + scidId);
        entity = slim == null ? null : ScidEntity.fromSlim(slim);
        contactInfo = entity == null ? null : com.galvanor.scid.data.model.ContactInfo.load(com.galvanor.scid.ScidApp.getInstance(), entity);
        logHistory = com.galvanor.scid.data.model.LogHistory.load(dm, scidId);
        callLog = new ArrayList<>(logHistory.items);
        callerLogStatsItem = com.galvanor.scid.data.stats.CallerLogStatsItem.load(dm.db(), String.valueOf(scidId),
                DataManager.startUtcForDays(com.galvanor.scid.data.settings.UserPrefs.getStatsMaxDays()));
    }

    /** The caller's calls and texts, newest first, read with the card. */
    public com.galvanor.scid.data.model.LogHistory logHistory;

    /** The caller's counts over the stats period, read with the card. */
    public com.galvanor.scid.data.stats.CallerLogStatsItem callerLogStatsItem;

    /** The caller's numbers, emails and addresses, read with the card. */
    private com.galvanor.scid.data.model.ContactInfo contactInfo;

    public com.galvanor.scid.data.model.ContactInfo getContactInfo() {
        return contactInfo;
    }

    /** Whether this is the card of that caller (its id as text). */
    public boolean matches(String scidId) {
        return String.valueOf(this.scidId).equals(scidId);
    }
}
