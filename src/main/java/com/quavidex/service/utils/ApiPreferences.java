/*
 * Stores the library's tokens, user profile, server-supplied settings, cached category data and
 * timers in one private SharedPreferences file. Access goes through a single process-wide instance
 * created by the first getInstance call. Every write goes through one shared Editor and is
 * committed synchronously. JSON-backed values such as names, phone numbers, categories and
 * attribution are stored as strings through their toJson and fromJson methods. Freshness checks
 * compare stored timestamps with the wall clock, while request backoff compares them with elapsed
 * realtime since boot. Getters fall back to fixed defaults when a key is absent.
 */
package com.quavidex.service.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavidex.service.data.Attribution;
import com.quavidex.service.data.Category;
import com.quavidex.service.data.ParsedPhoneNumber;
import com.quavidex.service.data.PersonName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiPreferences {
    private static String TAG = "ApiPreferences";

    /**
     * This one Editor is reused by every write. A put that is not yet committed, such as the
     * last-time value in setBackoff, is persisted by the next commit on it.
     */
    private Editor editor;
    private SharedPreferences sharedPreferences;

    /**
     * Created lazily with the first Context passed in. Contexts passed to later getInstance calls
     * are ignored.
     */
    private static ApiPreferences sInstance;

    public static ApiPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApiPreferences(context);
        }
        return sInstance;
    }

    private ApiPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("wp_client_lib", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    private Editor getEditor() {
        return editor;
    }

    // Installation token (ID)
    private static String PREFS_INSTALLATION_TOKEN = "installation_token";

    /**
     * ApiLibraryUtils.buildPhoneNumber sends this token as the phone-number hash whenever no user
     * phone number is stored.
     */
    public void setInstallationToken(String token) {
        HiyaLog.debug(TAG, "Setting " + PREFS_INSTALLATION_TOKEN);
        getEditor().putString(PREFS_INSTALLATION_TOKEN, token).commit();
    }

    /**
     * Only the token's presence is logged, never its value.
     */
    public String getInstallationToken() {
        String value = getPreferences().getString(PREFS_INSTALLATION_TOKEN, null);
        HiyaLog.debug(TAG, "Installation token present: " + (value != null));
        return value;
    }

    // User token
    private static String PREFS_USER_TOKEN = "user_token";

    public void setUserToken(String token) {
        HiyaLog.debug(TAG, "Setting " + PREFS_USER_TOKEN);
        getEditor().putString(PREFS_USER_TOKEN, token).commit();
    }

    public String getUserToken() {
        String value = getPreferences().getString(PREFS_USER_TOKEN, null);
        HiyaLog.debug(TAG, "User token present: " + (value != null));
        return value;
    }

    // User country code
    private static String PREFS_USER_COUNTRY_CODE = "user_country_code";

    public void setUserCountryCode(String countryCode) {
        getEditor().putString(PREFS_USER_COUNTRY_CODE, countryCode).commit();
    }

    public String getUserCountryCode() {
        return getPreferences().getString(PREFS_USER_COUNTRY_CODE, null);
    }

    // User language code
    private static String PREFS_USER_LANGUAGE_TAG = "user_language_tag";

    public void setUserLanguageTag(String languageTag) {
        getEditor().putString(PREFS_USER_LANGUAGE_TAG, languageTag).commit();
    }

    public String getUserLanguageTag() {
        return getPreferences().getString(PREFS_USER_LANGUAGE_TAG, null);
    }

    // User name
    private static String PREFS_USER_NAME = "user_name";

    /**
     * Passing null removes the key, so getUserName then returns null. If toJson throws, nothing is
     * written and the previous name stays.
     */
    public void setUserName(PersonName userName) {
        if (userName == null)
            getEditor().remove(PREFS_USER_NAME).commit();
        else {
            try {
                getEditor().putString(PREFS_USER_NAME, userName.toJson().toString()).commit();
            }
            catch (JSONException e) {
                // Do nothing
            }
        }
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON no longer parses.
     */
    public PersonName getUserName() {
        String userNameJson = getPreferences().getString(PREFS_USER_NAME, null);
        if (!TextUtils.isEmpty(userNameJson)) {
            try {
                JSONObject userNameObj = new JSONObject(userNameJson);
                PersonName userName = new PersonName();
                userName.fromJson(userNameObj);
                return userName;
            }
            catch (JSONException e) {
                // Do nothing
            }
        }
        return null;
    }

    // User phone number
    private static String PREFS_USER_PHONE_NUMBER = "user_phone_number";

    /**
     * Passing null removes the number. buildPhoneNumber then falls back to the hashed installation
     * token.
     */
    public void setUserPhoneNumber(ParsedPhoneNumber phoneNumber) {
        if (phoneNumber == null)
            getEditor().remove(PREFS_USER_PHONE_NUMBER).commit();
        else {
            try {
                getEditor().putString(PREFS_USER_PHONE_NUMBER, phoneNumber.toJson().toString()).commit();
            }
            catch (JSONException e) {
                // Do nothing
            }
        }
    }

    /**
     * Returns null if the key is missing or unparsable. Otherwise the result carries the country
     * code and national number that buildPhoneNumber copies into the request.
     */
    public ParsedPhoneNumber getUserPhoneNumber() {
        String phoneNumberJson = getPreferences().getString(PREFS_USER_PHONE_NUMBER, null);
        if (!TextUtils.isEmpty(phoneNumberJson)) {
            try {
                JSONObject phoneNumberObj = new JSONObject(phoneNumberJson);
                ParsedPhoneNumber phoneNumber = new ParsedPhoneNumber();
                phoneNumber.fromJson(phoneNumberObj);
                return phoneNumber;
            } catch (JSONException e) {
                // Do nothing
            }
        }
        return null;
    }

    // Category metadata
    private static String PREFS_CATEGORIES = "categories";
    private static String PREFS_LAST_CATEGORY_UPDATE_TIME = "last_category_update_time";

    /**
     * Also stamps last_category_update_time with the current wall-clock time in the same commit.
     */
    public void setCategories(List<Category> categories) {
        saveCategories(categories, PREFS_CATEGORIES, PREFS_LAST_CATEGORY_UPDATE_TIME);
    }

    /**
     * Returns an empty list if categories were never saved, and null if the stored JSON is
     * malformed.
     */
    public List<Category> getCategories() {
        return loadCategories(PREFS_CATEGORIES);
    }

    /**
     * A result of 0 means categories were never saved.
     */
    public long getLastCategoryUpdateTime() {
        return getPreferences().getLong(PREFS_LAST_CATEGORY_UPDATE_TIME, 0);
    }

    // Spam list
    private static String PREFS_LAST_TOP_SPAMMERS_UPDATE_TIME = "last_top_spammers_update_time";

    public void setLastTopSpammersUpdateTime(long time) {
        getEditor().putLong(PREFS_LAST_TOP_SPAMMERS_UPDATE_TIME, time).commit();
    }

    public long getLastTopSpammersUpdateTime() {
        return getPreferences().getLong(PREFS_LAST_TOP_SPAMMERS_UPDATE_TIME, 0);
    }

    private static final long TWO_WEEKS_MILLIS = 1209600000;    // 86400000 * 14

    /**
     * If no update time was ever stored, the default of 0 makes the difference enormous and the
     * list counts as invalid. For example, an update stored 13 days ago is valid, and one stored
     * 15 days ago is not.
     */
    public boolean isSpamListValid() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - getLastTopSpammersUpdateTime() < TWO_WEEKS_MILLIS) {
            HiyaLog.debug(TAG, "spam list still valid");
            return true;
        } else {
            HiyaLog.debug(TAG, "spam list invalid");
            return false;
        }
    }

    private static String PREFS_TOP_SPAMMER_CATEGORIES = "top_spammer_categories";

    /**
     * No timestamp key is passed, so this does not refresh the spam list age. Callers must also
     * call setLastTopSpammersUpdateTime for isSpamListValid to reflect the new list.
     */
    public void setTopSpammerCategories(List<Category> categories) {
        saveCategories(categories, PREFS_TOP_SPAMMER_CATEGORIES, null);
    }

    public List<Category> getTopSpammerCategories() {
        return loadCategories(PREFS_TOP_SPAMMER_CATEGORIES);
    }

    private static String PREFS_TOP_SPAMMER_ATTRIBUTION = "top_spammer_attribution";

    /**
     * attribution must be non-null, since toJson is called on it directly. If toJson throws, the
     * old value stays stored.
     */
    public void setTopSpammerAttribution(Attribution attribution) {
        try {
            getEditor().putString(PREFS_TOP_SPAMMER_ATTRIBUTION, attribution.toJson().toString()).commit();
        }
        catch (JSONException e) {
            // Do nothing
        }
    }

    public Attribution getTopSpammerAttribution() {
        String attributionJson = getPreferences().getString(PREFS_TOP_SPAMMER_ATTRIBUTION, null);
        if (!TextUtils.isEmpty(attributionJson)) {
            try {
                JSONObject attributionObj = new JSONObject(attributionJson);
                Attribution attribution = new Attribution();
                attribution.fromJson(attributionObj);
                return attribution;
            }
            catch (JSONException e) {
                // Do nothing
            }
        }
        return null;
    }

    // Partner app ID
    private static String PREFS_PARTNER_APP_ID = "partner_app_id";

    public void setPartnerAppId(String appId) {
        getEditor().putString(PREFS_PARTNER_APP_ID, appId).commit();
    }

    public String getPartnerAppId() {
        return getPreferences().getString(PREFS_PARTNER_APP_ID, null);
    }

    // Partner secret
    private static String PREFS_PARTNER_SECRET = "partner_secret";

    public void setPartnerSecret(String partnerSecret) {
        getEditor().putString(PREFS_PARTNER_SECRET, partnerSecret).commit();
    }

    public String getPartnerSecret() {
        return getPreferences().getString(PREFS_PARTNER_SECRET, null);
    }

    // Application version
    private static String PREFS_PARTNER_APP_VERSION = "partner_app_version";

    public void setPartnerAppVersion(String partnerAppVersion) {
        getEditor().putString(PREFS_PARTNER_APP_VERSION, partnerAppVersion).commit();
    }

    public String getPartnerAppVersion() {
        return getPreferences().getString(PREFS_PARTNER_APP_VERSION, null);
    }

    // Partner endpoint
    private static String PREFS_PARTNER_ENDPOINT = "partner_endpoint";

    /**
     * An empty or null endpoint removes the key instead of storing an empty string, so the getter
     * returns null.
     */
    public void setPartnerEndpoint(String partnerEndpoint) {
        if (!TextUtils.isEmpty(partnerEndpoint))
            getEditor().putString(PREFS_PARTNER_ENDPOINT, partnerEndpoint).commit();
        else
            getEditor().remove(PREFS_PARTNER_ENDPOINT).commit();
    }

    public String getPartnerEndpoint() {
        return getPreferences().getString(PREFS_PARTNER_ENDPOINT, null);
    }

    // Partner override flag
    private static String PREFS_PARTNER_OVERRIDE_ENABLED = "partner_override_enabled";

    public void setPartnerOverrideEnabled(boolean enabled) {
        getEditor().putBoolean(PREFS_PARTNER_OVERRIDE_ENABLED, enabled).commit();
    }

    public boolean isPartnerOverrideEnabled() {
        return getPreferences().getBoolean(PREFS_PARTNER_OVERRIDE_ENABLED, false);
    }

    // Partner tos
    private static String PREFS_PARTNER_TOS_ACCEPTED = "partner_tos_accepted";

    public void setPartnerTosAccepted(boolean enabled) {
        getEditor().putBoolean(PREFS_PARTNER_TOS_ACCEPTED, enabled).commit();
    }

    public boolean isPartnerTosAccepted() {
        return getPreferences().getBoolean(PREFS_PARTNER_TOS_ACCEPTED, false);
    }

    // App enabled setting (default: false)
    private static String PREFS_APP_ENABLED = "app_enabled";

    public void setAppEnabled(boolean enabled) {
        getEditor().putBoolean(PREFS_APP_ENABLED, enabled).commit();
    }

    public boolean isAppEnabled() {
        return getPreferences().getBoolean(PREFS_APP_ENABLED, false);
    }

    /**
     * Tells a stored false apart from a setting that was never written, because isAppEnabled
     * returns false in both cases.
     */
    public boolean hasAppEnabledSetting() {
        return getPreferences().contains(PREFS_APP_ENABLED);
    }

    // Backoff tracking
    private static String PREFS_LAST_NANO_TIME = "last_nano_time";
    private static String PREFS_BACKOFF_METHOD = "backoff-";

    /**
     * Times use SystemClock.elapsedRealtime in milliseconds. For example, seconds=30 at elapsed
     * 100000 stores 130000 under "backoff-" plus the method name, or under "backoff-global" when
     * the name is empty.
     */
    public void setBackoff(int seconds, String methodName) {
        long currentTime = SystemClock.elapsedRealtime();
        long backoffUntilTime = currentTime + (long)seconds * 1000;
        // This put is not committed here. It is persisted by the commit at the end of the method,
        // which goes through the same shared Editor.
        getEditor().putLong(PREFS_LAST_NANO_TIME, currentTime);
        HiyaLog.debug(TAG, "Time: " + currentTime + " backoff until: " + backoffUntilTime + " (" + methodName + ")");
        String backoffPrefName = TextUtils.isEmpty(methodName)
                ? PREFS_BACKOFF_METHOD + "global"
                : PREFS_BACKOFF_METHOD + methodName;
        getEditor().putLong(backoffPrefName, backoffUntilTime).commit();
    }

    /**
     * A method is blocked if either its own deadline or the global deadline lies in the future.
     * With the example from setBackoff, a check at 120000 returns true and a check at 135000
     * returns false.
     */
    public boolean shouldBackoff(String methodName) {
        long currentTime = SystemClock.elapsedRealtime();
        long lastKnownTime = getPreferences().getLong(PREFS_LAST_NANO_TIME, 0);
        // Elapsed realtime restarts at zero on reboot. A stored time greater than the current one
        // therefore means the stored deadlines belong to an earlier boot, so no backoff is
        // applied.
        if (lastKnownTime > currentTime) {
            HiyaLog.debug(TAG, "LastRealTime: " + lastKnownTime + " CurrentRealTime: " + currentTime + " Aborting.");
            return false;
        }

        long methodBackoffUntilTime = 0;
        // With an empty method name only the global deadline is checked.
        if (!TextUtils.isEmpty(methodName))
            methodBackoffUntilTime = getPreferences().getLong(PREFS_BACKOFF_METHOD + methodName, 0);
        long globalBackoffUntilTime = getPreferences().getLong(PREFS_BACKOFF_METHOD + "global", 0);
        HiyaLog.debug(TAG, "Should backoff? Time:" + currentTime + " MethodTime:" + methodBackoffUntilTime + " GlobalTime:" + globalBackoffUntilTime);

        return methodBackoffUntilTime > currentTime || globalBackoffUntilTime > currentTime;
    }

    // Override endpoint
    private static String PREFS_OVERRIDE_ENDPOINT = "override_endpoint";
    private static String PREFS_OVERRIDE_TIMESTAMP = "override_timestamp";

    // Stores the override endpoint with the time it was set; empty clears both
    public void setOverrideEndpoint(String overrideEndpoint) {
        // Endpoint and timestamp are written or removed together in one commit, so the expiry
        // check always sees a matching pair.
        Editor editor = getEditor();
        if (!TextUtils.isEmpty(overrideEndpoint)) {
            editor.putString(PREFS_OVERRIDE_ENDPOINT, overrideEndpoint);
            editor.putLong(PREFS_OVERRIDE_TIMESTAMP, System.currentTimeMillis());
        }
        else {
            editor.remove(PREFS_OVERRIDE_ENDPOINT);
            editor.remove(PREFS_OVERRIDE_TIMESTAMP);
        }
        editor.commit();
    }

    // The override endpoint is only valid for one hour after it was set
    public String getOverrideEndpoint() {
        // With no timestamp stored the default 0 makes the age huge, so the result is null.
        long timestamp = getPreferences().getLong(PREFS_OVERRIDE_TIMESTAMP, 0);
        long timeDiffMillis = System.currentTimeMillis() - timestamp;
        // An endpoint set at time T is returned until T plus 59:59 and null afterwards. The stored
        // value itself is not removed when it expires.
        return (timeDiffMillis < 3600000 ) ? getPreferences().getString(PREFS_OVERRIDE_ENDPOINT, null) : null;
    }

    // Preference defaults
    private static String PREFS_PREFERENCE_DEFAULTS = "preference_defaults";

    public void setPreferenceDefaults(String data) {
        getEditor().putString(PREFS_PREFERENCE_DEFAULTS, data).commit();
    }

    /**
     * When nothing has been stored, the built-in encoded string is returned in place of a null.
     */
    public String getPreferenceDefaults() {
        return getPreferences().getString(PREFS_PREFERENCE_DEFAULTS, "A1cGUFNRAwZZBwMHUFcEBgsGB1FTA1FXUQcAVwUGAARSAgdXUAUCC00FB1pQUgJTAwVYDVRTBQEE\n" +
                "BwsHX1FRB1YNUQMAAVNaCgBRWAJUUgwAHgNSWAJWVwcAVgpVAg5TVwhWUQdRUlIDCwdVUVRUCVBQ\n" +
                "VlRQU1MGUFYbUVkIVFIAU15RAwtWBg8CAAMCVgYGVQdRVlINB1RUAgBTBlYEAgtUAxhUVFYAUgBR\n" +
                "AFFZUQVWDQ9WVFJWAANWVgQKCgcEBlRWAwAFUVICAlYLTQEHAFICWVpQUABWBFNRA1JUUwRVVwVQ\n" +
                "A1VUAFANAVRZAFVXBgdSUFceWQcFBlUDU1BXUwUDVAIABgFUAgYFBgFSBQRQUQAAVVYAAlNVAlcH\n" +
                "BQ==");
    }

    // Spam lookup timeout
    private static String PREFS_SPAM_CHECK_TIMEOUT_MILLIS = "spam_check_timeout_millis";

    public void setSpamCheckTimeoutMillis(int spamCheckTimeoutMillis) {
        getEditor().putInt(PREFS_SPAM_CHECK_TIMEOUT_MILLIS, spamCheckTimeoutMillis).commit();
    }

    public int getSpamCheckTimeoutMillis() {
        return getPreferences().getInt(PREFS_SPAM_CHECK_TIMEOUT_MILLIS, 2000);
    }

    // Spam request count
    private static String PREFS_SPAM_REQUEST_COUNT = "spam_request_count";

    public void setSpamRequestCount(int spamRequestCount) {
        getEditor().putInt(PREFS_SPAM_REQUEST_COUNT, spamRequestCount).commit();
    }

    public int getSpamRequestCount() {
        return getPreferences().getInt(PREFS_SPAM_REQUEST_COUNT, 2000);
    }

    // Spam request frequency
    private static String PREFS_SPAM_REQUEST_FREQUENCY_HOURS = "spam_request_frequency_hours";

    /**
     * Zero or negative values are ignored and only logged, so the previously stored value or the
     * default of 48 hours remains.
     */
    public void setSpamRequestFrequencyHours(int spamRequestFrequencyHours) {
        if (spamRequestFrequencyHours <= 0)
            HiyaLog.debug(TAG, "Ignoring invalid spam request frequency (hours): " + spamRequestFrequencyHours);
        else
            getEditor().putInt(PREFS_SPAM_REQUEST_FREQUENCY_HOURS, spamRequestFrequencyHours).commit();
    }

    public int getSpamRequestFrequencyHours() {
        return getPreferences().getInt(PREFS_SPAM_REQUEST_FREQUENCY_HOURS, 48);
    }

    // Jitter - a persisted random modifier between -0.3 and +0.3 applied to a frequency
    private static String PREFS_APP_JITTER_MODIFIER = "app_jitter_modifier";

    /**
     * The modifier is created once and then reused, so every frequency passed in on this install
     * shifts by the same fraction.
     */
    public long applyJitter(long frequency) {
        double jitterModifier = getPreferences().getFloat(PREFS_APP_JITTER_MODIFIER, 0.0f);
        // A stored value of 0 is treated as unset. If the random draw itself is exactly 0, a new
        // one is drawn on the next call.
        if (jitterModifier == 0.0f) {
            // Math.random is in [0, 1), so the modifier falls in [-0.3, 0.3).
            jitterModifier = (Math.random() * .30 * 2) - .30;
            getEditor().putFloat(PREFS_APP_JITTER_MODIFIER, (float) jitterModifier).commit();
        }

        // Returns frequency × (1 + modifier), truncated toward zero. For example, 1000 with
        // modifier 0.1 gives 1100, and with -0.3 gives 700.
        return (long) (frequency * jitterModifier + frequency);
    }

    // SendMyInfo flag
    private static String PREFS_SEND_USER_INFO_NEEDS_RETRY = "send_user_info_needs_retry";

    public void setSendUserInfoNeedsRetry(boolean needsRetry) {
        getEditor().putBoolean(PREFS_SEND_USER_INFO_NEEDS_RETRY, needsRetry).commit();
    }

    public boolean isSendUserInfoNeedsRetry() {
        return getPreferences().getBoolean(PREFS_SEND_USER_INFO_NEEDS_RETRY, false);
    }

    /**
     * The whole array is built before anything is put into the Editor. If any toJson throws,
     * neither the list nor the timestamp is written. categories must be non-null.
     */
    private void saveCategories(List<Category> categories, String prefsKey, String prefsMtimeKey) {
        try {
            JSONArray categoriesArr = new JSONArray();
            for (Category category : categories)
                categoriesArr.put(category.toJson());

            Editor editor = getEditor();
            editor.putString(prefsKey, categoriesArr.toString());
            // A null or empty timestamp key skips the time stamp, as setTopSpammerCategories does.
            if (!TextUtils.isEmpty(prefsMtimeKey))
                editor.putLong(prefsMtimeKey, System.currentTimeMillis());
            editor.commit();
        }
        catch (JSONException e) {
            // Do nothing.
        }
    }

    /**
     * Categories come back in stored order.
     */
    public List<Category> loadCategories(String prefsKey) {
        try {
            List<Category> categories = new ArrayList<>();

            String categoriesJson = getPreferences().getString(prefsKey, null);
            // A missing key yields an empty list rather than null.
            if (categoriesJson != null) {
                JSONArray categoriesArr = new JSONArray(categoriesJson);
                for (int i = 0; i < categoriesArr.length(); ++i) {
                    JSONObject categoryObj = categoriesArr.getJSONObject(i);

                    Category category = new Category();
                    category.fromJson(categoryObj);
                    categories.add(category);
                }
            }
            return categories;
        }
        catch (JSONException e) {
        }
        // Reached only when the stored JSON or one of its entries fails to parse, which is how
        // callers can tell corruption from absence.
        return null;
    }

    // Connection status (default: true)
    private static String PREFS_CONNECTION_STATUS = "connectionStatus";

    /**
     * Defaults to true, so the connection counts as up until setConnectionStatus(false) is
     * written.
     */
    public boolean isConnected() {
        return getPreferences().getBoolean(PREFS_CONNECTION_STATUS, true);
    }

    public void setConnectionStatus(boolean value) {
        getEditor().putBoolean(PREFS_CONNECTION_STATUS, value).commit();
    }

    // Use fake URL
    private static String USE_FAKE_URL = "useFakeUrl";

    public boolean isUseFakeUrl() {
        return getPreferences().getBoolean(USE_FAKE_URL, false);
    }


    // Pinned certificate keys, one line (KeyPinStore.setPins), as ThriftCmd keeps them with setPreferenceDefaults;
    // none until the server sent them
    public String getPinnedKeys() {
        // Reads the same key that setPreferenceDefaults writes. Unlike getPreferenceDefaults, it
        // returns null instead of the built-in string when nothing has been stored.
        return getPreferences().getString(PREFS_PREFERENCE_DEFAULTS, null);
    }

    // App version name sent with the user info
    private static String PREFS_APP_VERSION_NAME = "app_version_name";

    public void setAppVersionName(String versionName) {
        getEditor().putString(PREFS_APP_VERSION_NAME, versionName).commit();
    }

    public String getAppVersionName() {
        return getPreferences().getString(PREFS_APP_VERSION_NAME, null);
    }

    // The user's id on the server
    private static String PREFS_USER_ID = "user_id";

    public void setUserId(String id) {
        getEditor().putString(PREFS_USER_ID, id).commit();
    }

    public String getUserId() {
        return getPreferences().getString(PREFS_USER_ID, null);
    }

    // Whether offline caller ID falls back to the spam cache (default: true)
    private static String PREFS_SPAM_CACHE_ENABLED = "spam_cache_enabled";

    /**
     * This class has no setter for the key, so it reads true unless something else writes the key
     * to this preferences file.
     */
    public boolean isSpamCacheEnabled() {
        return getPreferences().getBoolean(PREFS_SPAM_CACHE_ENABLED, true);
    }
}
