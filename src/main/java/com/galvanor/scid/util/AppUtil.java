package com.galvanor.scid.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.galvanor.scid.ScidApp;
import com.galvanor.ui.intent.SearchInputIntent;

import java.util.Calendar;

/** Helpers of the older screens: dates, labels, and handing searches to the search app. */
public final class AppUtil {
    private AppUtil() {
    }

    /** Today's times as a time, this year's as month and day, older ones with the year. */
    public static String getSCIDFormattedDate(Context context, long utc, boolean withTime, boolean abbreviate) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(utc);
        Calendar now = Calendar.getInstance();
        int flags;
        if (DateUtils.isToday(utc)) {
            flags = DateUtils.FORMAT_SHOW_TIME;
        } else {
            flags = DateUtils.FORMAT_SHOW_DATE | (withTime ? DateUtils.FORMAT_SHOW_TIME : 0);
            if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) flags |= DateUtils.FORMAT_SHOW_YEAR;
            if (abbreviate) flags |= DateUtils.FORMAT_ABBREV_MONTH;
        }
        return DateUtils.formatDateTime(context, utc, flags);
    }

    public static String getFormattedLabel(int resId) {
        return ScidApp.getInstance().getString(resId);
    }

    public static boolean isFirstCharAlpha(String s) {
        return s != null && s.length() > 0 && Character.isLetter(s.charAt(0));
    }

    public static boolean isTextBlockingSupported() {
        return false;
    }

    /** Hands a search to the search app; without it, says so. */
    public static void launchSearch(Context context, SearchInputIntent.SearchType type, String query) {
        Intent i = new SearchInputIntent(type, query);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, com.webascender.callerid.R.string.scid_search_app_missing, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startSearch(Context context, SearchInputIntent.SearchType type, String query) {
        launchSearch(context, type, query);
    }

    /** The first line as is, the lines after it smaller (a setting's title over its description). */
    public static CharSequence formatWithSubtext(String text) {
        android.text.SpannableString s = new android.text.SpannableString(text);
        int nl = text.indexOf('\n');
        if (nl >= 0) {
            s.setSpan(new android.text.style.RelativeSizeSpan(0.8f), nl + 1, text.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public static CharSequence formatSettingText(String text) {
        return formatWithSubtext(text);
    }

    public static CharSequence formatTitleAndSubtext(String text) {
        return formatWithSubtext(text);
    }

    public static int compare(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /** Whether a network's friends have been fetched, and when last. */
    public static com.galvanor.scid.data.SocialContactsStatusInfo getSocialContactsStatus(com.galvanor.scid.data.DataManager.SocialAccountProvider provider) {
        com.galvanor.scid.data.SocialContactsStatusInfo info = new com.galvanor.scid.data.SocialContactsStatusInfo();
        info.lastSyncTime = com.galvanor.scid.ScidApp.getInstance().getDataManager().socialContactsStore()
                .lastSyncTime(com.galvanor.scid.data.ContactHelper.toProviderName(provider));
        info.timeStamp = info.lastSyncTime;
        info.synced = info.lastSyncTime > 0;
        return info;
    }

    // the caller-ID window

    public static int dpToPx(int dp) {
        return ScidApp.getInstance().ui().dpToPx(dp);
    }

    /**
     * Whether the caller-ID window starts a third of the way down, clear of an in-call screen that
     * shows the caller at its top; the in-call screens here leave the top free.
     */
    public static boolean shouldLowerCallerId() {
        return false;
    }

    /** Whether the device's language is English. */
    public static boolean isEnglish() {
        return "en".equals(java.util.Locale.getDefault().getLanguage());
    }

    /** The user's own number: the phone's line number, else the number the user gave. */
    public static String getMyNumber() {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                    com.galvanor.scid.ScidApp.getInstance().getSystemService(android.content.Context.TELEPHONY_SERVICE);
            String own = tm == null ? null : tm.getLine1Number();
            if (own != null && own.length() > 0) return own;
        } catch (SecurityException e) {
            // no permission to read the line number: the number the user gave
        }
        return com.galvanor.scid.ScidApp.getInstance().getDataManager().userPrefs().getUserPhoneNumber();
    }

    /** A day as a list's date header gives it: its date (with the year when not this one), with its weekday. */
    public static String formatDate(Context context, long utc, boolean withWeekday, boolean abbreviate) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(utc);
        int flags = DateUtils.FORMAT_SHOW_DATE | (withWeekday ? DateUtils.FORMAT_SHOW_WEEKDAY : 0)
                | (abbreviate ? DateUtils.FORMAT_ABBREV_ALL : 0);
        if (then.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) flags |= DateUtils.FORMAT_SHOW_YEAR;
        return DateUtils.formatDateTime(context, utc, flags);
    }

    /** Whether the time falls on today's date. */
    public static boolean isToday(long utc) {
        return DateUtils.isToday(utc);
    }

    /** Orders two times (utc milliseconds), earlier first. */
    public static int compareUtc(long utc1, long utc2) {
        return Long.compare(utc1, utc2);
    }
}
