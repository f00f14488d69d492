package com.galvanor.scid.data;

/** Where a caller works, and which source said so. */
public class SourcedWorkInfo {
    public String title;
    public String company;
    public String source;
}
