package com.galvanor.scid.data;

/** One of a caller's numbers, with its kind (mobile, home, …). */
public class SlimPhoneData {
    public final String phoneNumber;
    public final String phoneType;

    public SlimPhoneData(String phoneNumber, String phoneType) {
        this.phoneNumber = phoneNumber;
        this.phoneType = phoneType;
    }
}
