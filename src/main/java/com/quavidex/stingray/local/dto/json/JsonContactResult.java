package com.quavidex.stingray.local.dto.json;

/** Whether a text's number (the key) belongs to one of the user's contacts. */
public class JsonContactResult {
    private final String key;
    private final boolean contact;

    public JsonContactResult(String key, boolean contact) {
        this.key = key;
        this.contact = contact;
    }

    public String getKey() {
        return key;
    }

    public boolean isContact() {
        return contact;
    }
}
