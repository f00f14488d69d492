package com.quavidex.common.phone.v1.java;

import java.io.Serializable;

/**
 * A number in the one form the services compare: the parsed number.
 */
public final class NormalizedPhone implements Serializable {
    public final ParsedPhoneNumber phone;

    public NormalizedPhone(ParsedPhoneNumber phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "NormalizedPhone(" + phone + ")";
    }
}
