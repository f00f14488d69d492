package com.galvanor.scid.data;

/** A connected social account as the store gives it. */
public class SocialAccountDBResult {
    public String accountTag;
    public String accountId;
    public String accountName;
}
