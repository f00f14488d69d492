package com.galvanor.scid.data;

/** When the social contacts were last fetched. */
public class SocialContactsStatusInfo {
    public long timeStamp;

    /** Whether the friends have been fetched at all, and when last. */
    public boolean synced;
    public long lastSyncTime;
}
