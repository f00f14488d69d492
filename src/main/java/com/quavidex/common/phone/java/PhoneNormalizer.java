package com.quavidex.common.phone.java;

import com.google.common.collect.ImmutableSet;
import com.quavidex.common.phone.v1.java.Data;

/**
 * Normalizes numbers for the services; numbers of some countries are sent hashed.
 */
public final class PhoneNormalizer {

    private PhoneNormalizer() {
    }

    /**
     * Tells which countries' numbers are hashed. Implementers give the set under either name; each
     * name answers with the other.
     */
    public interface HashingDecisionInput {
        default ImmutableSet<Data.CountryCode> getHashingCountries() {
            return countryCodes();
        }

        default ImmutableSet<Data.CountryCode> countryCodes() {
            return getHashingCountries();
        }
    }
}
