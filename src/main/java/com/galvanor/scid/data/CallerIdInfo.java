package com.galvanor.scid.data;

/** What the caller-ID overlay shows for a number: the caller (its tblScid row) and the call's direction. */
public class CallerIdInfo {
    public final String number;
    public final boolean incoming;
    private final ScidEntity entity;

    public CallerIdInfo(String number, boolean incoming, ScidEntity entity) {
        this.number = number;
        this.incoming = incoming;
        this.entity = entity;
    }

    public ScidEntity toEntity() {
        return entity;
    }
}
