package com.quavidex.common.phone.v1.java;

import java.io.Serializable;

/**
 * The plain values the phone library passes around: a country, a carrier, a locale, an IP
 * address, the owner's phone and a postal address. PhoneParsingHint's hints extend them.
 */
public final class Data {

    private Data() {
    }

    /** A region code such as "US" (ISO 3166-1 alpha-2). Equal when the region codes are equal. */
    public static class CountryCode implements Serializable {
        public final String regionCode;

        public CountryCode(String regionCode) {
            this.regionCode = regionCode.toUpperCase(java.util.Locale.ROOT);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CountryCode && regionCode.equals(((CountryCode) o).regionCode);
        }

        @Override
        public int hashCode() {
            return regionCode.hashCode();
        }

        @Override
        public String toString() {
            return "CountryCode(" + regionCode + ")";
        }
    }

    /** A mobile network as MCC followed by MNC, e.g. "310260". */
    public static class CarrierId implements Serializable {
        public final String mccMnc;

        public CarrierId(String mccMnc) {
            this.mccMnc = mccMnc;
        }

        @Override
        public String toString() {
            return "CarrierId(" + mccMnc + ")";
        }
    }

    public static class Locale implements Serializable {
        public final java.util.Locale locale;

        public Locale(java.util.Locale locale) {
            this.locale = locale;
        }

        @Override
        public String toString() {
            return "Locale(" + locale + ")";
        }
    }

    public static class IpAddress implements Serializable {
        public final String address;

        public IpAddress(String address) {
            this.address = address;
        }

        @Override
        public String toString() {
            return "IpAddress(" + address + ")";
        }
    }

    /** The device owner's own number, as typed or read from the SIM. */
    public static class OwnerPhone implements Serializable {
        public final String number;

        public OwnerPhone(String number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return "OwnerPhone(" + number + ")";
        }
    }

    public static class Address implements Serializable {
        public final String address;

        public Address(String address) {
            this.address = address;
        }

        @Override
        public String toString() {
            return "Address(" + address + ")";
        }
    }
}
