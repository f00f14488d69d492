package com.quavidex.common.phone.parser;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.quavidex.common.phone.v1.java.Data;

/**
 * The country of a mobile network, from the mobile country code (the first three digits of the
 * carrier id). Codes not listed give absent, so the resolver goes on to the next hint.
 */
final class CarrierCountryLookup {

    private static final ImmutableMap<String, String> MCC_TO_REGION = table(
            "202", "GR", "204", "NL", "206", "BE", "208", "FR", "212", "MC", "213", "AD",
            "214", "ES", "216", "HU", "218", "BA", "219", "HR", "220", "RS", "222", "IT",
            "226", "RO", "228", "CH", "230", "CZ", "231", "SK", "232", "AT", "234", "GB",
            "235", "GB", "238", "DK", "240", "SE", "242", "NO", "244", "FI", "246", "LT",
            "247", "LV", "248", "EE", "250", "RU", "255", "UA", "257", "BY", "259", "MD",
            "260", "PL", "262", "DE", "266", "GI", "268", "PT", "270", "LU", "272", "IE",
            "274", "IS", "276", "AL", "278", "MT", "280", "CY", "282", "GE", "283", "AM",
            "284", "BG", "286", "TR", "293", "SI", "294", "MK", "302", "CA", "310", "US",
            "311", "US", "312", "US", "313", "US", "314", "US", "315", "US", "316", "US",
            "334", "MX", "338", "JM", "368", "CU", "370", "DO", "372", "HT", "400", "AZ",
            "401", "KZ", "404", "IN", "405", "IN", "410", "PK", "412", "AF", "413", "LK",
            "414", "MM", "415", "LB", "416", "JO", "417", "SY", "418", "IQ", "419", "KW",
            "420", "SA", "421", "YE", "422", "OM", "424", "AE", "425", "IL", "426", "BH",
            "427", "QA", "428", "MN", "429", "NP", "432", "IR", "434", "UZ", "440", "JP",
            "441", "JP", "450", "KR", "452", "VN", "454", "HK", "455", "MO", "456", "KH",
            "457", "LA", "460", "CN", "466", "TW", "470", "BD", "502", "MY", "505", "AU",
            "510", "ID", "515", "PH", "520", "TH", "525", "SG", "528", "BN", "530", "NZ",
            "602", "EG", "603", "DZ", "604", "MA", "605", "TN", "606", "LY", "608", "SN",
            "620", "GH", "621", "NG", "639", "KE", "640", "TZ", "641", "UG", "655", "ZA",
            "704", "GT", "706", "SV", "708", "HN", "710", "NI", "712", "CR", "714", "PA",
            "716", "PE", "722", "AR", "724", "BR", "730", "CL", "732", "CO", "734", "VE",
            "736", "BO", "740", "EC", "744", "PY", "748", "UY"
    );

    private CarrierCountryLookup() {
    }

    private static ImmutableMap<String, String> table(String... mccAndRegion) {
        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        for (int i = 0; i < mccAndRegion.length; i += 2) {
            builder.put(mccAndRegion[i], mccAndRegion[i + 1]);
        }
        return builder.buildOrThrow();
    }

    static Optional<Data.CountryCode> lookup(Data.CarrierId carrierId) {
        String mccMnc = carrierId.mccMnc;
        if (mccMnc == null || mccMnc.length() < 3) {
            return Optional.absent();
        }
        String region = MCC_TO_REGION.get(mccMnc.substring(0, 3));
        return region == null ? Optional.<Data.CountryCode>absent() : Optional.of(new Data.CountryCode(region));
    }
}
