package com.quavidex.common.phone.v1.java;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;

/**
 * A phone number as the user or the system gave it, with the hints for parsing it.
 */
public final class RawPhoneNumber implements Serializable {
    public final String rawPhone;
    public final ImmutableList<PhoneParsingHint> hints;

    public RawPhoneNumber(String rawPhone, PhoneParsingHint... hints) {
        this.rawPhone = rawPhone;
        this.hints = ImmutableList.copyOf(hints);
    }

    @Override
    public String toString() {
        return "RawPhoneNumber(" + rawPhone + ", " + hints + ")";
    }
}
