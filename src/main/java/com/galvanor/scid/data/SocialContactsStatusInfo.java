package com.galvanor.scid.data;

/** When the social contacts were last fetched. */
public class SocialContactsStatusInfo {
    public long timeStamp;
}
