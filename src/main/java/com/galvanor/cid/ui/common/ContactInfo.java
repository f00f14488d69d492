package com.galvanor.cid.ui.common;

/** One line of a caller's contact details: what it is (mobile, work, ...) and its value. */
public class ContactInfo {
    public final String label;
    public final String value;

    public ContactInfo(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
