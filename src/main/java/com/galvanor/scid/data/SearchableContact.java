package com.galvanor.scid.data;

/** A contact row of the contacts list: its caller id and the name shown. */
public class SearchableContact {
    public enum ContactSearchFilterType { QUERY, EXACT }

    public String id;
    public String value;
    public String contactKey;

    public SearchableContact(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
