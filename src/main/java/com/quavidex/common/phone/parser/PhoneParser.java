package com.quavidex.common.phone.parser;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quavidex.common.phone.v1.java.Data;
import com.quavidex.common.phone.v1.java.ParsedPhoneNumber;
import com.quavidex.common.phone.v1.java.PhoneParsingHint;
import com.quavidex.common.phone.v1.java.RawPhoneNumber;

import java.io.Serializable;

/**
 * Api for phone parser functionality. The default implementation of the parser
 * can be obtained by calling {@code getInstance()}.
 */
public interface PhoneParser {

    /** Indicates invalid input was submitted to the parser. */
    final class Failure extends Exception {
        /**
         * Checked exception, so every caller of parse must handle it.
         */
        public Failure(String message) {
            super(message);
        }
    }

    /** Result type for a phone being successfully parsed. */
    final class Result implements Serializable {

        public final ParsedPhoneNumber parsedPhone;
        public final boolean valid;
        public final boolean possible;
        public final Optional<Data.CountryCode> country;
        public final Optional<PhoneNumberUtil.PhoneNumberType> phoneType;
        public final Optional<String> rawPhone;
        /**
         * Not null-checked and may be null; the formatters reject a Result without it. It is left
         * out of equals, hashCode and toString.
         */
        final Phonenumber.PhoneNumber libPhoneNumber;

        Result(ParsedPhoneNumber parsedPhone, boolean valid, boolean possible,
               Optional<Data.CountryCode> country, Optional<PhoneNumberUtil.PhoneNumberType> phoneType,
               Optional<String> rawPhone, Phonenumber.PhoneNumber libPhoneNumber) {
            // Every reference field except libPhoneNumber is rejected when null, so equals and
            // hashCode can dereference them without checks.
            Preconditions.checkNotNull(parsedPhone, "Result.parsedPhone can not be null");
            Preconditions.checkNotNull(country, "Result.country can not be null");
            Preconditions.checkNotNull(phoneType, "Result.phoneType can not be null");
            Preconditions.checkNotNull(rawPhone, "Result.rawPhone can not be null");

            this.parsedPhone = parsedPhone;
            this.valid = valid;
            this.possible = possible;
            this.country = country;
            this.phoneType = phoneType;
            this.rawPhone = rawPhone;
            this.libPhoneNumber = libPhoneNumber;
        }

        /**
         * Compares every field except libPhoneNumber. Two results with the same content but
         * different library objects are therefore equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Result result = (Result) o;

            if (valid != result.valid) {
                return false;
            }
            if (possible != result.possible) {
                return false;
            }
            if (!parsedPhone.equals(result.parsedPhone)) {
                return false;
            }
            if (!phoneType.equals(result.phoneType)) {
                return false;
            }
            if (!rawPhone.equals(result.rawPhone)) {
                return false;
            }
            return country.equals(result.country);

        }

        /**
         * Must stay consistent with equals: it hashes the same six fields and leaves out
         * libPhoneNumber.
         */
        @Override
        public int hashCode() {
            int result = parsedPhone.hashCode();
            result = 31 * result + (valid ? 1 : 0);
            result = 31 * result + (possible ? 1 : 0);
            result = 31 * result + country.hashCode();
            result = 31 * result + phoneType.hashCode();
            result = 31 * result + rawPhone.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Prints the same six fields as equals. libPhoneNumber is omitted.
            return String.format("Result(%s, %s, %s, %s, %s, %s)",
                    parsedPhone, valid, possible, country, phoneType, rawPhone);
        }
    }

    /**
     * Returns the currently deployed version of this parser, based on
     * the jar file's implementation version attribute.
     */
    String getVersion();

    /** Returns a default implementation for the PhoneParser. */
    final class ParserHolder {
        /**
         * Created on the first call to getInstance. The second check, made while holding the lock,
         * stops a thread that waited on the lock from building a second instance.
         */
        private static DefaultPhoneParser instance;
        public static PhoneParser getInstance() {
            if (instance == null) { // First check, not thread-safe
                synchronized (DefaultPhoneParser.class) {
                    if (instance == null) { // Second check, thread-safe
                        instance = new DefaultPhoneParser();
                    }
                }
            }
            return instance;
        }
    }

    /** Returns the parser the app's screens use, the default one. */
    static PhoneParser lightWeightParser() {
        return ParserHolder.getInstance();
    }

    /**
     * Returns the libphonenumber metadata object for the given country.
     */
    com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata getMetadata(Data.CountryCode cc);

    /** Returns the country calling code for the given country. */
    Optional<Short> getCountryCodeNumber(Data.CountryCode cc);

    /**
     * Returns the provided parsed phone number in national format.
     * Throws {@code IllegalArgumentException} if the result carries no libphonenumber number.
     */
    String formatNational(Result result);

    /**
     * Returns the provided parsed phone number in international format.
     * Throws {@code IllegalArgumentException} if the result carries no libphonenumber number.
     */
    String formatInternational(Result result);

    /**
     * Returns the most likely country for the given contextual hints, or
     * {@code Optional.absent()} if no country can be determined from them.
     */
    Optional<Data.CountryCode> countryFromHints(ImmutableList<PhoneParsingHint> hints);

    /**
     * Attempts to parse the given raw phone number. Returns:
     * <ul>
     *     <li/> {@code Result} if the phone number is parseable
     * </ul>
     * Throws {@code Failure} if the phone number can not be parsed or resolved.
     */
    Result parse(RawPhoneNumber phone) throws Failure;
}
