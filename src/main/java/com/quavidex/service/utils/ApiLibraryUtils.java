package com.quavidex.service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.quavidex.service.data.ParsedPhoneNumber;
import com.galvanor.API.Mobile.Reputation.ExtendedPhoneNumber;
import com.galvanor.API.Mobile.Reputation.HashedPhoneNumber;
import com.galvanor.API.Mobile.Reputation.PhoneNumber;

import java.util.Locale;

public class ApiLibraryUtils {

    // The host app's version name, or null when the package is unknown
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // Convert device language to query format
    public static String getDeviceLanguage() {
        String language = Locale.getDefault().getLanguage();

        // An empty default language falls back to "en"; "fil" is sent as "tl".
        if (TextUtils.isEmpty(language))
            language = "en";
        else if (language.equals("fil"))
            language = "tl";

        return language;
    }

    // Determine country code - try network, then sim, then assume default
    public static String getCountryCode(Context context) {
        TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = null;

        String networkCountryIso = telMgr.getNetworkCountryIso();
        if (!TextUtils.isEmpty(networkCountryIso))
            countryCode = networkCountryIso.toUpperCase();
        else {
            String simCountryIso = telMgr.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso))
                countryCode = simCountryIso.toUpperCase();
        }

        // Locale country can be empty, so the result is never null but may be an empty string.
        if (countryCode == null)
            countryCode = Locale.getDefault().getCountry().toUpperCase();

        return countryCode;
    }

    // Normalize phone number for lookup
    public static String normalizePhoneNumber(String phoneNumber, String countryIso) {
        // Establish preconditions
        if (TextUtils.isEmpty(countryIso) || TextUtils.isEmpty(phoneNumber))
            return phoneNumber;

        // Sanitize number - remove x3434 and anything after if it's an extension
        phoneNumber = sanitizeNumber(phoneNumber);

        // If we have a bogus number, skip querying
        if (phoneNumber.equals("Unknown Number") || phoneNumber.toLowerCase().startsWith("private"))
            return phoneNumber;

        // Ignore phone number if its length is less than 6
        if (phoneNumber.length() <= 5)
            return phoneNumber;

        // Region hook; currently returns the number unchanged
        phoneNumber = selectRegion(countryIso, phoneNumber);

        // Try to normalize phone number to E.164
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // Sanitizing can leave an empty string, but the length check above returns before this
        // point, so charAt(0) below always has a character.
        try {
            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phone = phoneUtil.parse(phoneNumber, countryIso);
            // If it's valid, use it. Otherwise use the number as-is.
            if (phoneUtil.isValidNumber(phone))
                phoneNumber = phoneUtil.format(phone, PhoneNumberFormat.E164);
            // If number is not completely valid, try prefixing it with '+'
            else if (phoneNumber.charAt(0) != '+') {
                // Retried with a leading '+' only when the first result fails the check; a
                // NumberParseException from either attempt keeps the sanitized number.
                com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phone2 = phoneUtil.parse("+" + phoneNumber, countryIso);
                if (phoneUtil.isValidNumber(phone2))
                    phoneNumber = phoneUtil.format(phone2, PhoneNumberFormat.E164);
            }
        } catch (NumberParseException e) {
            // Do nothing. Use phone number as-is.
        }

        // An empty countryIso or phoneNumber returns the input unsanitized, possibly null;
        // otherwise the result is sanitized, and in E.164 when an attempt passes.
        return phoneNumber;
    }

    public static String sanitizeNumber(String number) {
        if (number == null || number.length() == 0)
            return "Unknown Number";

        // Don't sanitize bogus numbers
        if (number.equals("Unknown Number") || number.toLowerCase().startsWith("private"))
            return number;

        // Remove an extension suffix (x or X and anything after it)
        int xPos = number.indexOf("x");
        // Only the first x of each case matters, since everything from it on is dropped; lowercase
        // is cut first.
        if (xPos >= 0)
            number = number.substring(0, xPos);
        xPos = number.indexOf("X");
        if (xPos >= 0)
            number = number.substring(0, xPos);

        // Keep only the network portion of the number
        number = PhoneNumberUtils.extractNetworkPortion(number);

        // If only 'N' placeholders remain, it's invalid
        if (number.matches("N+"))
            number = "";

        // Some numbers have prefixes of #, so trim them
        if (number.indexOf("#") > 0)
            number = number.substring(number.indexOf("#") + 1);

        // Some numbers have prefixes of , so trim them
        if (number.indexOf(",") >= 0)
            number = number.substring(number.indexOf(",") + 1);

        return number;
    }

    public static String selectRegion(String countryCode, String phoneNumber) {
        // Return passed phone number
        return phoneNumber;
    }

    public static ExtendedPhoneNumber buildPhoneNumber(Context context) {
        ApiPreferences prefs = ApiPreferences.getInstance(context);

        ExtendedPhoneNumber extendedPhoneNumber = new ExtendedPhoneNumber();

        ParsedPhoneNumber phoneNumber = prefs.getUserPhoneNumber();
        // A stored user phone number is sent when present; otherwise the installation token, which
        // is null if never set.
        if (phoneNumber != null) {
            PhoneNumber _phoneNumber = new PhoneNumber();
            com.galvanor.API.Mobile.Reputation.ParsedPhoneNumber parsedPhoneNumber = new com.galvanor.API.Mobile.Reputation.ParsedPhoneNumber();
            // The cast to short keeps country calling codes, which have at most three digits.
            parsedPhoneNumber.setCountryCode((short) phoneNumber.countryCode);
            parsedPhoneNumber.setNationalNumber(phoneNumber.nationalNumber);
            _phoneNumber.setParsedPhoneNumber(parsedPhoneNumber);
            extendedPhoneNumber.setPhoneNumber(_phoneNumber);
        }
        else {
            HashedPhoneNumber hashedPhoneNumber = new HashedPhoneNumber();
            hashedPhoneNumber.setHash(prefs.getInstallationToken());
            extendedPhoneNumber.setHashedPhoneNumber(hashedPhoneNumber);
        }

        return extendedPhoneNumber;
    }

    public static long getCutoffTime() {
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which still fits in an int before the long
        // subtraction.
        return System.currentTimeMillis() - (2 * 24 * 60 * 60 * 1000);	// 2 days ago
    }

    // Returns the state of the network
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Also true while still connecting, so a true result does not mean data can flow yet.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    // Encode using XOR and Base64
    public static String encodeXorBase64(String clearText, String key) {
        char[] charArray = clearText.toCharArray();
        char[] keyArray = key.toCharArray();
        for (int i = 0; i < charArray.length; i++)
            charArray[i] = (char)(keyArray.length == 0 ? charArray[i] : charArray[i] ^ keyArray[i % keyArray.length]);
        // Both directions use the platform default charset, so decodeXorBase64 reverses this only
        // under the same charset. Base64.DEFAULT inserts line breaks.
        return Base64.encodeToString(String.valueOf(charArray).getBytes(), Base64.DEFAULT);
    }

    // Decode using XOR and Base64
    public static String decodeXorBase64(String base64Data, String key) {
        byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);
        char[] decodedCharArray = new String(decodedBytes).toCharArray();
        char[] keyArray = key.toCharArray();
        for (int i = 0; i < decodedCharArray.length; i++)
            decodedCharArray[i] = (char)(keyArray.length == 0 ? decodedCharArray[i] : decodedCharArray[i] ^ keyArray[i % keyArray.length]);
        return String.valueOf(decodedCharArray);
    }

}
