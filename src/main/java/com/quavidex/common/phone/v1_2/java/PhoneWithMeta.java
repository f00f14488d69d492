package com.quavidex.common.phone.v1_2.java;

import com.quavidex.common.phone.v1.java.NormalizedPhone;
import com.quavidex.common.phone.v1.java.PhoneMetadata;

import java.io.Serializable;

/**
 * A normalized number with what the parser learned about it.
 */
public final class PhoneWithMeta implements Serializable {
    public final NormalizedPhone phone;
    public final PhoneMetadata meta;

    public PhoneWithMeta(NormalizedPhone phone, PhoneMetadata meta) {
        this.phone = phone;
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "PhoneWithMeta(" + phone + ", " + meta + ")";
    }
}
