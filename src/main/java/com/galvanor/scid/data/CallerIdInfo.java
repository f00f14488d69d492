package com.galvanor.scid.data;

/** Who is calling, as the caller-ID window shows it: the number and the name found for it. */
public class CallerIdInfo {
    public final String number;
    public final String name;

    public CallerIdInfo(String number, String name) {
        this.number = number;
        this.name = name;
    }
}
