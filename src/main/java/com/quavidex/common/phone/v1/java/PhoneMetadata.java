/*
 * Holds immutable metadata about one phone number: its region, whether it is valid and possible,
 * and an optional country code and timezone. The constructor rejects nulls, so a missing value
 * must be passed as an absent Optional. equals and hashCode cover all five fields, so instances
 * work as map keys and set members. The class is Serializable with a fixed serialVersionUID.
 */
package com.quavidex.common.phone.v1.java;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Metadata about a phone number.
 */
public final class PhoneMetadata implements Serializable {
    /**
     * A fixed id keeps serialized instances readable while the fields stay the same.
     */
    private static final long serialVersionUID = -23943734734733L;

    public final String region;
    public final boolean valid;
    public final boolean possible;
    public final Optional<Data.CountryCode> countryCode;
    public final Optional<String> timezone;

    public PhoneMetadata(String region, boolean valid, boolean possible, Optional<Data.CountryCode> countryCode, Optional<String> timezone) {
        // checkNotNull throws NullPointerException at construction, so every later method can call
        // region, countryCode and timezone without a null check.
        this.region = Preconditions.checkNotNull(region);
        this.valid = valid;
        this.possible = possible;
        this.countryCode = Preconditions.checkNotNull(countryCode);
        this.timezone = Preconditions.checkNotNull(timezone);
    }

    /**
     * @param o the object to test equivalence to
     * @return whether the given object is equivalent to this object in every regard
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() works like instanceof here, because the class is final and cannot
        // have subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PhoneMetadata that = (PhoneMetadata) o;

        // The two boolean fields are compared first because they are cheaper to check than the
        // string and Optional fields.
        if (valid != that.valid) {
            return false;
        }
        if (possible != that.possible) {
            return false;
        }
        if (!region.equals(that.region)) {
            return false;
        }
        if (!timezone.equals(that.timezone)) {
            return false;
        }
        return countryCode.equals(that.countryCode);

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals uses, with the usual multiplier of 31, so
        // equal objects get equal hash codes. Each boolean adds 1 or 0.
        int result = region.hashCode();
        result = 31 * result + (valid ? 1 : 0);
        result = 31 * result + (possible ? 1 : 0);
        result = 31 * result + countryCode.hashCode();
        result = 31 * result + timezone.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints all five fields in order, for example PhoneMetadata(US, true, true,
        // Optional.of(...), Optional.absent()).
        return String.format("PhoneMetadata(%s, %s, %s, %s, %s)", region, valid, possible, countryCode, timezone);
    }
}
