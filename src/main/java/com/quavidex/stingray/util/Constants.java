/*
 * Holds app-wide constants: permission arrays that are requested together, one shared ISO-style
 * date format, and time intervals. It also defines enums that map number-rule kinds and tiers to
 * fixed type strings. TierType can also turn a string back into a tier and falls back to basic
 * when the string is unknown.
 */
package com.quavidex.stingray.util;

import android.Manifest;
import android.Manifest.permission;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.Hours;

/**
 * A set of constant values that would be used <br>
 */
public class Constants {

    public interface PermissionGroups {

        String[] phonePermissions = new String[]{permission.READ_PHONE_STATE,
                permission.READ_CALL_LOG, permission.WRITE_CALL_LOG, permission.CALL_PHONE};
        String[] smsReadPermissions = new String[]{permission.READ_SMS,
                permission.RECEIVE_SMS};
        /**
         * Contains both read permissions from smsReadPermissions plus SEND_SMS.
         */
        String[] smsPermissions = new String[]{permission.SEND_SMS,
                permission.READ_SMS, permission.RECEIVE_SMS,};
        String[] locationPermissions = new String[]{permission.ACCESS_COARSE_LOCATION};
        String[] contactsPermissions = new String[]{Manifest.permission.READ_CONTACTS};
    }

    public interface DateFormats {
        /**
         * Locale.ROOT keeps digits and separators the same on every device. Z writes the offset as
         * +hhmm, for example +0000 for UTC.
         */
        DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
    }

    public interface TimeConstants {
        /**
         * Holds Hours.FOUR converted to minutes, so the value is 240.
         */
        int hours = Hours.FOUR.toStandardMinutes().getMinutes();
        /**
         * Fifteen minutes in milliseconds, which is 900000.
         */
        long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * These three enums share constant names but carry different type strings, one set each for
     * posting, reading and deleting a rule.
     */
    public enum BlackWhiteListNumberTypePost {

        FULL_NUMBER_TYPE("RawPhoneNumberRuleInput"),
        BEGINS_WITH_TYPE("BeginsWithPhoneNumberRuleInput");

        private String type;

        BlackWhiteListNumberTypePost(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

    }

    public enum BlackWhiteListNumberTypeGet {
        FULL_NUMBER_TYPE("RawPhoneNumberRule"),
        BEGINS_WITH_TYPE("BeginsWithPhoneNumberRule");

        private String type;

        BlackWhiteListNumberTypeGet(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum BlackWhiteListNumberTypeDelete {
        FULL_NUMBER_TYPE("RawPhoneNumberRuleDeleteInput"),
        BEGINS_WITH_TYPE("BeginsWithPhoneNumberRuleDeleteInput");

        private String type;

        BlackWhiteListNumberTypeDelete(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum TierType {
        TIER_BASIC("tier_basic"),
        TIER_PREMIUM("tier_premium");

        private String value;
        /**
         * Static fields of an enum initialize after its constants, so the static block can read
         * every constant's value when it fills this map.
         */
        private static Map<String, TierType> lookup = new HashMap<String, TierType>();

        static {
            for (TierType tierType : EnumSet.allOf(TierType.class))
                lookup.put(tierType.getValue(), tierType);
        }

        TierType(String value) {
            this.value = value;
        }

        /**
         * Unknown or null input falls back to TIER_BASIC. For example, "tier_premium" gives
         * TIER_PREMIUM, while "tier_gold" or null gives TIER_BASIC.
         */
        public static TierType getType(String value) {
            if (value == null || !lookup.containsKey(value)) {
                return TIER_BASIC;
            } else {
                return lookup.get(value);
            }
        }

        public String getValue() {
            return value;
        }
    }

    public enum LoginProvider {
        FACEBOOK,
        GOOGLE,
        NONE

    }

}
