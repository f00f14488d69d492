package com.galvanor.scid.data;

/**
 * Who is calling, as a caller-ID window shows it: the number, the contact's name found for it, the
 * call's direction and the caller (its tblScid row).
 */
public class CallerIdInfo {
    public final String number;
    public final String name;
    public final boolean incoming;
    private final ScidEntity entity;

    public CallerIdInfo(String number, String name, boolean incoming, ScidEntity entity) {
        this.number = number;
        this.name = name;
        this.incoming = incoming;
        this.entity = entity;
    }

    public ScidEntity toEntity() {
        return entity;
    }

    /** The caller's calls and texts, newest first (the full overlay's recent activity). */
    public com.galvanor.scid.data.model.LogHistory logHistory;
}
