package com.quavidex.common.phone.parser;

import com.google.common.base.Optional;

import com.quavidex.common.phone.v1.java.Data;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Strips the first matching leading service code (such as *67 or #31#)
 * from a raw phone number; at most one prefix is removed.
 */
class CallPrefixStripper {

    /**
     * Order matters: each longer form comes before its shorter one ("*31#" and "*31*" before
     * "*31", "*67#" before "*67", "*23#" before "*23"). Otherwise the trailing '#' or '*' would be
     * left behind.
     */
    private static final List<String> prefixes = new LinkedList<>(
            Arrays.asList(
                    "#31#",
                    "*31#",
                    "*31*",
                    "*31",
                    "*32#",
                    "*43",
                    "*67#",
                    "*67",
                    "*82",
                    "*9#",
                    "*23#",
                    "*23"
            ));

    static String stripPrefix(String rawPhone, Optional<Data.CountryCode> hint) {

        // Only the first match is removed, so "*67*82555..." becomes "*82555...".
        for (String prefix : prefixes) {
            if (rawPhone.startsWith(prefix)) {
                rawPhone = rawPhone.substring(prefix.length());
                break;
            }
        }
        return rawPhone;
    }
}
