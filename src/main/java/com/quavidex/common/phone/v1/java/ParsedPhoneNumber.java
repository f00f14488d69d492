package com.quavidex.common.phone.v1.java;

import java.io.Serializable;

/**
 * A parsed number: the country calling code and the national significant number.
 */
public final class ParsedPhoneNumber implements Serializable {
    public final short countryCode;
    public final String nationalNumber;

    public ParsedPhoneNumber(short countryCode, String nationalNumber) {
        this.countryCode = countryCode;
        this.nationalNumber = nationalNumber;
    }

    /** E.g. calling code 1 and "2065550100" give "+12065550100". */
    public String toE164() {
        return "+" + countryCode + nationalNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParsedPhoneNumber)) {
            return false;
        }
        ParsedPhoneNumber that = (ParsedPhoneNumber) o;
        return countryCode == that.countryCode && nationalNumber.equals(that.nationalNumber);
    }

    @Override
    public int hashCode() {
        return 31 * countryCode + nationalNumber.hashCode();
    }

    @Override
    public String toString() {
        return "ParsedPhoneNumber(" + countryCode + ", " + nationalNumber + ")";
    }
}
