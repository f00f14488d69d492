package com.galvanor.util;

import android.content.Context;

/**
 * The library's shared context, set when the program's Application starts it.
 */
public class GalvanorUtil {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /** The area code of a (default US) phone number; empty when it has none or does not parse. */
    public static String getAreaCode(String phoneNumber) {
        com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber number = util.parse(phoneNumber, "US");
            String national = util.getNationalSignificantNumber(number);
            return national.substring(0, util.getLengthOfGeographicalAreaCode(number));
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            return "";
        }
    }
}
