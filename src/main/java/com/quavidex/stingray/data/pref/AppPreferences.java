/*
 * Stores app-level flags, counters, timestamps and a few strings in one injected SharedPreferences
 * instance, one key per setting. Each setter opens an editor, writes a single key and calls
 * apply(), which updates the in-memory values at once and writes to disk in the background, so a
 * getter called right after sees the new value. Each getter supplies its own default when the key
 * is absent, mostly 0, false or an empty string. The lookup history is the one structured value:
 * it is kept as a JSON string through JsonUtils, and a stored string that fails to parse is
 * removed when read.
 */
package com.quavidex.stingray.data.pref;

import android.content.SharedPreferences;

import com.google.common.base.Strings;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.model.LookupHistoryEntry;
import com.quavidex.stingray.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Shared preferences for keeping features related to the app only
 */
public class AppPreferences {

    /**
     * The string values, not the constant names, are the keys on disk. Changing a value leaves
     * data saved under the old key unreachable, and two constants sharing one value would
     * overwrite each other's data.
     */
    private static final String APP_BLOCKED_NUMBER = "APP_BLOCKED_NUMBER";
    private static final String APP_FLAGGED_NUMBER = "APP_FLAGGED_NUMBER";
    private static final String APP_IDENTIFIED_NUMBER = "APP_IDENTIFIED_NUMBER";
    private static final String BLOCK_NOTIFICATION_COUNT = "BLOCK_NOTIFICATION_COUNT";
    /**
     * Read and written only through getGalreNixLogs and setGalreNixLogs; the stored key is this
     * lower-case value, not the constant name.
     */
    private static final String CALL_HANDLING_LOGS = "call_handling_logs";
    private static final String COMPLETED_ONBOARDING_ONCE = "COMPLETED_ONBOARDING_ONCE";
    private static final String COMPLETED_PERMISSIONS_ONBOARDING_ONCE = "COMPLETED_PERMISSIONS_ONBOARDING_ONCE";
    private static final String DAILY_JOB_RUN_TIME = "DAILY_JOB_RUN_TIME";
    private final static String LAST_CALL_DELETE_REQUEST = "last_call_delete_request";
    private static final String FEEDBACK_DIALOG_ACTION_TAKEN_FACE = "FEEDBACK_DIALOG_ACTION_TAKEN_FACE";
    private static final String FEEDBACK_DIALOG_ACTION_TAKEN = "FEEDBACK_DIALOG_ACTION_TAKEN";
    private static final String REMOTE_CONFIG_FETCHED_ONCE = "remote_config_fetched_once";
    private static final String FIRST_TIME_IDENTIFIED_COUNT = "FIRST_TIME_IDENTIFIED_COUNT";
    /**
     * The stored key carries a prefix that the constant name lacks, so searches for saved data
     * must use the string value.
     */
    private static final String ACCEPTED_TERMS_AND_SERVICE = "HIYA_ACCEPTED_TERMS_AND_SERVICE";
    private static final String HOLIDAY_PROMO_POPUPS_LAST_RESET = "holiday_promo_popups_last_reset";
    private static final String HOLIDAY_PROMO_POPUPS_TODAY_COUNT = "holiday_promo_popups_today_count";
    private static final String IN_CALL_UI = "IN_CALL_UI";
    private static final String IN_CALL_UI_ENABLED_TIME = "IN_CALL_UI_ENABLED_TIME";
    private static final String IN_CALL_UI_PROMOTION_SHOWED = "IN_CALL_UI_PROMOTION_SHOWED";
    private static final String IN_CALL_UI_PROMOTION_SHOWED_TIME = "IN_CALL_UI_PROMOTION_SHOWED_TIME";
    private static final String FORCE_UPDATE_DISMISS_VERSION_KEY = "force_update_dismiss_version_key";
    private static final String LAST_NOTIFICATION_PHONE_NUMBER_BLOCKED = "LAST_NOTIFICATION_PHONE_NUMBER_BLOCKED";
    private static final String LAST_NOTIFICATION_PHONE_NUMBER_MISSED = "LAST_NOTIFICATION_PHONE_NUMBER_MISSED";
    private static final String LOOKUP_HISTORY_ENTRIES = "lookup_history_entries";
    private static final String MISSED_NOTIFICATION_COUNT = "MISSED_NOTIFICATION_COUNT";
    private static final String STATS_CALLS_ENDED = "STATS_CALLS_ENDED";
    private static final String PAYWALL_USER_TYPE = "PAYWALL_USER_TYPE";
    private static final String PERMISSION_WARNING_SHOWED_LAST_TIME = "PERMISSION_WARNING_SHOWED_LAST_TIME";
    private static final String POST_CALL_SURVEYS_COUNT_LAST_RESET = "POST_CALL_SURVEYS_COUNT_LAST_RESET";
    private static final String POST_CALL_SURVEYS_TODAY_COUNT = "POST_CALL_SURVEYS_TODAY_COUNT";
    private static final String REMOTE_CONFIG_OVERRIDES = "REMOTE_CONFIG_OVERRIDES";
    private static final String REPORT_TO_CRASHLYTICS = "REPORT_TO_CRASHLYTICS";
    private static final String SELECT_SURVEY_SHOWN = "SELECT_SURVEY_SHOWN";
    private static final String SETTINGS_WARNING_DOT_LAST_TIME_CLEARED = "SETTINGS_WARNING_DOT_LAST_TIME_CLEARED";
    private static final String SHOWED_PHONE_VERIFICATION = "SHOWED_PHONE_VERIFICATION";
    private static final String SHOWED_SOFT_PAYWALL = "SHOWED_SOFT_PAYWALL";
    private static final String SUCCESSFUL_LOOKUPS_COUNT = "SUCCESSFUL_LOOKUPS_COUNT";
    private static final String USER_BLOCKED_NUMBER = "USER_BLOCKED_NUMBER";
    private static final String USER_PROPERTIES_UPDATED_TIME = "USER_PROPERTIES_UPDATED_TIME";
    private static final String USER_REPORTED_NUMBER = "USER_REPORTED_NUMBER";
    private static final String USER_SAVED_TO_CONTACT = "USER_SAVED_TO_CONTACT";

    /**
     * Every read and write in this class goes through this one instance, so handing in a different
     * preferences file moves all these settings together.
     */
    private final SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Checks the raw stored key, so callers must pass the key's string value, for example
     * "SHOWED_SOFT_PAYWALL", because the constants are private. This is the only way to tell an
     * unset key from one explicitly stored with its default value.
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Unlike the other flags, this one defaults to true, so reporting stays on until
     * setReportToCrashlytics(false) has been stored.
     */
    public boolean getReportToCrashlytics() {
        return preferences.getBoolean(REPORT_TO_CRASHLYTICS, true);
    }

    public boolean getSelectSurveyShown() {
        return preferences.getBoolean(SELECT_SURVEY_SHOWN, false);
    }

    public long getSettingsWarningDotLastTimeCleared() {
        return preferences.getLong(SETTINGS_WARNING_DOT_LAST_TIME_CLEARED, 0);
    }

    public boolean getShowedSoftPaywall() {
        return preferences.getBoolean(SHOWED_SOFT_PAYWALL, false);
    }

    /**
     * Stored as a long and must be written with setStatsCallsEnded. SharedPreferences throws
     * ClassCastException when a key is read with a getter of a different type than the one it was
     * written with.
     */
    public long getStatsCallsEnded() {
        return preferences.getLong(STATS_CALLS_ENDED, 0);
    }

    public int getSuccessfulLookupsCount() {
        return preferences.getInt(SUCCESSFUL_LOOKUPS_COUNT, 0);
    }

    public int getUserBlockedNumber() {
        return preferences.getInt(USER_BLOCKED_NUMBER, 0);
    }

    public long getUserPropertiesUpdatedTime() {
        return preferences.getLong(USER_PROPERTIES_UPDATED_TIME, 0);
    }

    public int getUserReportedNumber() {
        return preferences.getInt(USER_REPORTED_NUMBER, 0);
    }

    public int getUserSavedToContact() {
        return preferences.getInt(USER_SAVED_TO_CONTACT, 0);
    }

    public boolean getAcceptedTermsAndService() {
        return preferences.getBoolean(ACCEPTED_TERMS_AND_SERVICE, false);
    }

    /**
     * Uses apply(), as every setter here does, so the call returns before the disk write finishes;
     * a process killed in that window can lose the change.
     */
    public void setAcceptedTermsAndService(boolean acceptedTermsAndService) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ACCEPTED_TERMS_AND_SERVICE, acceptedTermsAndService);
        editor.apply();
    }

    /**
     * Overwrites the stored count with the argument. There is no increment method, so adding one
     * means reading getAppBlockedNumber first and writing back the sum.
     */
    public void setAppBlockedNumber(int number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(APP_BLOCKED_NUMBER, number);
        editor.apply();
    }

    public void setAppFlaggedNumber(int number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(APP_FLAGGED_NUMBER, number);
        editor.apply();
    }

    public void setAppIdentifiedNumber(int number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(APP_IDENTIFIED_NUMBER, number);
        editor.apply();
    }

    public void setBlockNotificationCount(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BLOCK_NOTIFICATION_COUNT, count);
        editor.apply();
    }

    /**
     * Replaces the whole stored string rather than appending to it. A null argument removes the
     * key, after which getGalreNixLogs returns the empty string.
     */
    public void setGalreNixLogs(String string) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CALL_HANDLING_LOGS, string);
        editor.apply();
    }

    public void setCompletedOnboardingOnce(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(COMPLETED_ONBOARDING_ONCE, value);
        editor.apply();
    }

    public void setCompletedPermissionsOnboardingOnce(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(COMPLETED_PERMISSIONS_ONBOARDING_ONCE, value);
        editor.apply();
    }

    /**
     * Stores whatever long it receives; nothing here checks its unit or range.
     */
    public void setDailyJobRunTime(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(DAILY_JOB_RUN_TIME, time);
        editor.apply();
    }

    public void setLastCallDeleteRequest(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_CALL_DELETE_REQUEST, time);
        editor.apply();
    }

    /**
     * Stores the constant's name(), so renaming a constant makes text already saved stop matching
     * it. A null type throws NullPointerException before anything is written.
     */
    public void setFeedbackDialogActionTakenFace(FeedbackManager.FaceType type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FEEDBACK_DIALOG_ACTION_TAKEN_FACE, type.name());
        editor.apply();
    }

    public void setFeedbackDialogActionTaken(boolean taken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FEEDBACK_DIALOG_ACTION_TAKEN, taken);
        editor.apply();
    }

    public void setRemoteConfigFetchedOnce(boolean fetchedOnce) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(REMOTE_CONFIG_FETCHED_ONCE, fetchedOnce);
        editor.apply();
    }

    public void setFirstTimeIdentifiedCount(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(FIRST_TIME_IDENTIFIED_COUNT, count);
        editor.apply();
    }

    /**
     * The reset time and HOLIDAY_PROMO_POPUPS_TODAY_COUNT are stored independently; nothing here
     * ties them together or clears the count when this value changes.
     */
    public void setHolidayPromoPopupsLastReset(long timestamp) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(HOLIDAY_PROMO_POPUPS_LAST_RESET, timestamp);
        editor.apply();
    }

    /**
     * A stored 0 and a missing key both read as 0; contains("APP_BLOCKED_NUMBER") tells them
     * apart.
     */
    public int getAppBlockedNumber() {
        return preferences.getInt(APP_BLOCKED_NUMBER, 0);
    }

    /**
     * The count is stored as a long, unlike the int counters, and must be read back through
     * getHolidayPromoPopupsTodayCount, which uses getLong, to avoid a ClassCastException.
     */
    public void setHolidayPromoPopupsTodayCount(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(HOLIDAY_PROMO_POPUPS_TODAY_COUNT, time);
        editor.apply();
    }

    public int getAppFlaggedNumber() {
        return preferences.getInt(APP_FLAGGED_NUMBER, 0);
    }

    public void setInCallUi(boolean isEnabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IN_CALL_UI, isEnabled);
        editor.apply();
    }

    public int getAppIdentifiedNumber() {
        return preferences.getInt(APP_IDENTIFIED_NUMBER, 0);
    }

    public void setInCallUiEnabledTime(long timestamp) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(IN_CALL_UI_ENABLED_TIME, timestamp);
        editor.apply();
    }

    public int getBlockNotificationCount() {
        return preferences.getInt(BLOCK_NOTIFICATION_COUNT, 0);
    }

    public void setInCallUiPromotionShowed(boolean showed) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IN_CALL_UI_PROMOTION_SHOWED, showed);
        editor.apply();
    }

    public String getGalreNixLogs() {
        return preferences.getString(CALL_HANDLING_LOGS, "");
    }

    public void setInCallUiPromotionShowedTime(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(IN_CALL_UI_PROMOTION_SHOWED_TIME, time);
        editor.apply();
    }

    public boolean getCompletedOnboardingOnce() {
        return preferences.getBoolean(COMPLETED_ONBOARDING_ONCE, false);
    }

    public void setForceUpdateDismissVersionKey(long version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(FORCE_UPDATE_DISMISS_VERSION_KEY, version);
        editor.apply();
    }

    public boolean getCompletedPermissionsOnboardingOnce() {
        return preferences.getBoolean(COMPLETED_PERMISSIONS_ONBOARDING_ONCE, false);
    }

    /**
     * Stores the given string as is. Passing null removes the key, and the getter then returns "".
     */
    public void setLastNotificationPhoneNumberBlocked(String phoneNumber) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAST_NOTIFICATION_PHONE_NUMBER_BLOCKED, phoneNumber);
        editor.apply();
    }

    public boolean getFeedbackDialogActionTaken() {
        return preferences.getBoolean(FEEDBACK_DIALOG_ACTION_TAKEN, false);
    }

    public void setLastNotificationPhoneNumberMissed(String phoneNumber) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAST_NOTIFICATION_PHONE_NUMBER_MISSED, phoneNumber);
        editor.apply();
    }

    public boolean getRemoteConfigFetchedOnce() {
        return preferences.getBoolean(REMOTE_CONFIG_FETCHED_ONCE, false);
    }

    /**
     * Null removes the key; otherwise the whole list is serialized and replaces the previous JSON.
     * If serialization throws, the error is logged, the editor holds no change, and apply() leaves
     * the earlier value in place.
     */
    public void setLookupHistoryEntries(List<LookupHistoryEntry> value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(LOOKUP_HISTORY_ENTRIES);
        } else {
            try {
                editor.putString(LOOKUP_HISTORY_ENTRIES, JsonUtils.toJson(value));
            } catch (Exception e) {
                timber.log.Timber.e(e, "Failed to save lookup history entries to shared preferences.");
            }
        }
        // Reached on every path, including after a caught failure; with no pending change it
        // writes nothing.
        editor.apply();
    }

    public int getFirstTimeIdentifiedCount() {
        return preferences.getInt(FIRST_TIME_IDENTIFIED_COUNT, 0);
    }

    public void setMissedNotificationCount(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(MISSED_NOTIFICATION_COUNT, count);
        editor.apply();
    }

    public long getHolidayPromoPopupsLastReset() {
        return preferences.getLong(HOLIDAY_PROMO_POPUPS_LAST_RESET, 0);
    }

    /**
     * Null removes the key, so getPaywallUserType returns null again, which is its default.
     */
    public void setPaywallUserType(String userType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PAYWALL_USER_TYPE, userType);
        editor.apply();
    }

    public long getHolidayPromoPopupsTodayCount() {
        return preferences.getLong(HOLIDAY_PROMO_POPUPS_TODAY_COUNT, 0);
    }

    public void setPermissionWarningShowedLastTime(long timestamp) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PERMISSION_WARNING_SHOWED_LAST_TIME, timestamp);
        editor.apply();
    }

    public boolean getInCallUi() {
        return preferences.getBoolean(IN_CALL_UI, false);
    }

    public void setPostCallSurveysCountLastReset(long lastReset) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(POST_CALL_SURVEYS_COUNT_LAST_RESET, lastReset);
        editor.apply();
    }

    public long getInCallUiEnabledTime() {
        return preferences.getLong(IN_CALL_UI_ENABLED_TIME, 0);
    }

    /**
     * Written with putLong, matching getPostCallSurveysTodayCount; writing this key through any
     * int path would make that getter throw ClassCastException.
     */
    public void setPostCallSurveysTodayCount(long count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(POST_CALL_SURVEYS_TODAY_COUNT, count);
        editor.apply();
    }

    public boolean getInCallUiPromotionShowed() {
        return preferences.getBoolean(IN_CALL_UI_PROMOTION_SHOWED, false);
    }

    /**
     * Stored verbatim; this class never parses or validates the text, and getRemoteConfigOverrides
     * returns "" until something is stored.
     */
    public void setRemoteConfigOverrides(String overrides) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(REMOTE_CONFIG_OVERRIDES, overrides);
        editor.apply();
    }

    public long getLastCallDeleteRequest() {
        return preferences.getLong(LAST_CALL_DELETE_REQUEST, 0);
    }

    public void setReportToCrashlytics(boolean should) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(REPORT_TO_CRASHLYTICS, should);
        editor.apply();
    }

    /**
     * When unset, returns the fixed value 140002 instead of 0, so a caller comparing against it
     * sees that value until setForceUpdateDismissVersionKey stores another.
     */
    public long getForceUpdateDismissVersionKey() {
        return preferences.getLong(FORCE_UPDATE_DISMISS_VERSION_KEY, 140002);
    }

    public void setSelectSurveyShown(boolean selectSurveyShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SELECT_SURVEY_SHOWN, selectSurveyShown);
        editor.apply();
    }

    public String getLastNotificationPhoneNumberBlocked() {
        return preferences.getString(LAST_NOTIFICATION_PHONE_NUMBER_BLOCKED, "");
    }

    public void setSettingsWarningDotLastTimeCleared(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(SETTINGS_WARNING_DOT_LAST_TIME_CLEARED, time);
        editor.apply();
    }

    public String getLastNotificationPhoneNumberMissed() {
        return preferences.getString(LAST_NOTIFICATION_PHONE_NUMBER_MISSED, "");
    }

    public void setShowedPhoneVerification(boolean showedPhoneVerification) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOWED_PHONE_VERIFICATION, showedPhoneVerification);
        editor.apply();
    }

    /**
     * Returns an empty list when the key is missing or holds an empty string; otherwise it parses
     * the JSON into LookupHistoryEntry objects. That empty list is Collections.emptyList(), which
     * is immutable, so add() on it throws UnsupportedOperationException and callers must copy it
     * before changing it.
     */
    public List<LookupHistoryEntry> getLookupHistoryEntries() {
        List<LookupHistoryEntry> lookupHistoryEntries;
        String lookupHistoryEntriesJson = preferences.getString(LOOKUP_HISTORY_ENTRIES, null);
        if (Strings.isNullOrEmpty(lookupHistoryEntriesJson)) {
            lookupHistoryEntries = Collections.emptyList();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LookupHistoryEntry objects instead of raw maps.
            Type type = new TypeToken<List<LookupHistoryEntry>>() {
            }.getType();
            try {
                lookupHistoryEntries = JsonUtils.fromJson(lookupHistoryEntriesJson, type);
            } catch (JsonSyntaxException e) {
                timber.log.Timber.e(e, "Failed to convert Json to List<LookupHistoryEntry>.");
                // Removing the unparsable string means the next call finds no key and returns the
                // empty list without logging the same error again.
                setLookupHistoryEntries(null);
                lookupHistoryEntries = Collections.emptyList();
            }
        }
        return lookupHistoryEntries;
    }

    public void setShowedSoftPaywall(boolean showedSoftPaywall) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOWED_SOFT_PAYWALL, showedSoftPaywall);
        editor.apply();
    }

    public int getMissedNotificationCount() {
        return preferences.getInt(MISSED_NOTIFICATION_COUNT, 0);
    }

    public void setStatsCallsEnded(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(STATS_CALLS_ENDED, value);
        editor.apply();
    }

    /**
     * Unlike the other string getters here, this one defaults to null, so callers must handle a
     * missing value.
     */
    public final String getPaywallUserType() {
        return preferences.getString(PAYWALL_USER_TYPE, null);
    }

    public void setSuccessfulLookupsCount(int count) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SUCCESSFUL_LOOKUPS_COUNT, count);
        editor.apply();
    }

    public long getPermissionWarningShowedLastTime() {
        return preferences.getLong(PERMISSION_WARNING_SHOWED_LAST_TIME, 0);
    }

    public void setUserBlockedNumber(int number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(USER_BLOCKED_NUMBER, number);
        editor.apply();
    }

    public long getPostCallSurveysCountLastReset() {
        return preferences.getLong(POST_CALL_SURVEYS_COUNT_LAST_RESET, 0);
    }

    public void setUserPropertiesUpdatedTime(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(USER_PROPERTIES_UPDATED_TIME, time);
        editor.apply();
    }

    /**
     * Returns a long. A count never stored reads as 0, the same as a count explicitly reset to 0.
     */
    public long getPostCallSurveysTodayCount() {
        return preferences.getLong(POST_CALL_SURVEYS_TODAY_COUNT, 0);
    }

    public void setUserReportedNumber(int number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(USER_REPORTED_NUMBER, number);
        editor.apply();
    }

    public final String getRemoteConfigOverrides() {
        return preferences.getString(REMOTE_CONFIG_OVERRIDES, "");
    }

    public void setUserSavedToContact(int number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(USER_SAVED_TO_CONTACT, number);
        editor.apply();
    }
}
