/*
 * Keeps client settings such as sync switches, tokens, version and launch data in one injected
 * SharedPreferences, with a Context used only to read the blockListSync boolean resource. Named
 * setters write one key each and commit with apply(). The debug experiment, purchase token and
 * push token setters remove their key on null, so their getters fall back to null. Generic by-name
 * accessors let callers read or write any key with fixed defaults ("1", "0" or true). The products
 * cache is serialized to JSON through JsonUtils and cleared when it cannot be parsed back.
 */
package com.quavidex.stingray.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Strings;
import com.google.gson.reflect.TypeToken;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.util.JsonUtils;
import com.webascender.callerid.R;

import java.lang.reflect.Type;

public class ClientPreferences {

    private static final String ALLOW_CONTACTS_BEGIN_WITH = "ALLOW_CONTACTS_BEGIN_WITH";
    private static final String APP_HAS_BEEN_UPDATED = "APP_HAS_BEEN_UPDATED";
    private static final String CUSTOM_VOICEMAIL_GREETING = "custom_voicemail_greeting";
    private static final String DEBUG_EXPERIMENT = "DEBUG_EXPERIMENT";
    private static final String DID_SEND_TOKENS = "DID_SEND_TOKENS";
    private static final String ENHANCE_CALL_SCREENER = "enhance_call_screener";
    private static final String FIRST_APP_LAUNCH_SINCE_UPDATE = "FIRST_APP_LAUNCH_SINCE_UPDATE";
    private static final String FIRST_LAUNCH_TIMESTAMP = "first_launch_timestamp";
    /**
     * The stored key carries a prefix that the constant name lacks; the same holds for
     * CURRENT_USER_CTN_VERIFIED_KEY.
     */
    private static final String CURRENT_USER_CTN_KEY = "HIYA_CURRENT_USER_CTN_KEY";
    private static final String CURRENT_USER_CTN_VERIFIED_KEY = "HIYA_CURRENT_USER_CTN_VERIFIED_KEY";
    /**
     * The stored key "last_synced_call_log_id" is spelled differently from the constant name; only
     * the value is on disk.
     */
    private static final String LAST_SYNCED_CALL_LOGS_ID = "last_synced_call_log_id";
    private static final String PURCHASE_TOKEN = "PURCHASE_TOKEN";
    private static final String PRODUCTS_CACHE = "PRODUCTS_CACHE";
    private static final String PUSH_TOKEN = "PUSH_TOKEN";
    private static final String SAVED_VERSION_NUMBER = "saved_version_number";
    private static final String SELECT_INFO_CHANGED = "SELECT_INFO_CHANGED";
    private static final String SHOULD_SYNC_BLACK_LIST = "should_sync_black_list";
    private static final String SHOULD_SYNC_WHITE_LIST = "should_sync_white_list";
    private static final String SHOWED_SELECT_EXPIRED_VIEW = "SHOWED_SELECT_EXPIRED_VIEW";
    private static final String SHOWED_UPGRADE_UPSELL = "SHOWED_UPGRADE_UPSELL";

    private final SharedPreferences preferences;
    /**
     * Used only to read R.bool.blockListSync in the two list-sync checks.
     */
    private final Context context;

    public ClientPreferences(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * Null removes the key rather than storing a placeholder, so getDebugExperiment returns null
     * afterwards.
     */
    public void setDebugExperiment(String experiment) {
        SharedPreferences.Editor editor = preferences.edit();
        if (experiment != null) {
            editor.putString(DEBUG_EXPERIMENT, experiment);
        } else {
            editor.remove(DEBUG_EXPERIMENT);
        }
        editor.apply();
    }

    public String getDebugExperiment() {
        return preferences.getString(DEBUG_EXPERIMENT, null);
    }

    /**
     * Reads any string key, with "1" as the fallback. Like the other by-name getters, it throws
     * ClassCastException if that key holds a non-string value.
     */
    public String getStringOrOne(String keyName) {
        return preferences.getString(keyName, "1");
    }

    /**
     * Both the resource flag and the stored preference (default true) must be true, and && skips
     * the preference read when the resource is false. For example, with the resource true and
     * nothing stored it returns true, and after setShouldSyncWhiteList(false) it returns false.
     */
    public boolean isWhiteListSyncEnabled() {
        return context.getResources().getBoolean(R.bool.blockListSync) && preferences.getBoolean(SHOULD_SYNC_WHITE_LIST, true);

    }

    /**
     * The Boolean is unboxed by putBoolean, so a null argument throws NullPointerException.
     */
    public void setDidSendTokens(Boolean didSendTokenToServer) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(DID_SEND_TOKENS, didSendTokenToServer);
        editor.apply();
    }

    public void setEnhanceCallScreener(boolean enhanceCallScreener) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ENHANCE_CALL_SCREENER, enhanceCallScreener);
        editor.apply();
    }

    public void setFirstAppLaunchSinceUpdate(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FIRST_APP_LAUNCH_SINCE_UPDATE, value);
        editor.apply();
    }

    /**
     * The Long is unboxed by putLong, so null throws NullPointerException. When nothing was
     * stored, getFirstLaunchTimestamp returns 0.
     */
    public void setFirstLaunchTimestamp(Long timestamp) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(FIRST_LAUNCH_TIMESTAMP, timestamp);
        editor.apply();
    }

    public void setLastSyncedCallLogId(int id) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(LAST_SYNCED_CALL_LOGS_ID, id);
        editor.apply();
    }

    public void setPurchaseToken(String purchaseToken) {
        SharedPreferences.Editor editor = preferences.edit();
        if (purchaseToken != null) {
            editor.putString(PURCHASE_TOKEN, purchaseToken);
        } else {
            editor.remove(PURCHASE_TOKEN);
        }
        editor.apply();
    }

    /**
     * Null removes the cache. Otherwise the object is stored as JSON, and if serialization throws,
     * the error is logged and the previous cached text stays in place.
     */
    public void setProductsCache(PremiumManager.ProductsCache productsCache) {
        SharedPreferences.Editor editor = preferences.edit();
        if (productsCache == null) {
            editor.remove(PRODUCTS_CACHE);
        } else {
            try {
                editor.putString(PRODUCTS_CACHE, JsonUtils.toJson(productsCache));
            } catch (Exception e) {
                timber.log.Timber.e(e, "Failed to save PremiumManager.ProductsCache to shared preferences.");
            }
        }
        editor.apply();
    }

    public void setShowedSelectExpiredView(boolean showSelectExpiredView) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOWED_SELECT_EXPIRED_VIEW, showSelectExpiredView);
        editor.apply();
    }

    public void setPushToken(String pushToken) {
        SharedPreferences.Editor editor = preferences.edit();
        if (pushToken != null) {
            editor.putString(PUSH_TOKEN, pushToken);
        } else {
            editor.remove(PUSH_TOKEN);
        }
        editor.apply();
    }

    public String getPushToken() {
        return preferences.getString(PUSH_TOKEN, null);
    }

    /**
     * Gated exactly like isWhiteListSyncEnabled but reads its own stored flag, so the two lists
     * can be switched off separately while the resource is true.
     */
    public boolean isBlackListSyncEnabled() {
        return context.getResources().getBoolean(R.bool.blockListSync) && preferences.getBoolean(SHOULD_SYNC_BLACK_LIST, true);

    }

    /**
     * Stored as an int; getSavedVersionNumber returns 0 until a value has been written.
     */
    public void setSavedVersionNumber(int versionNumber) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SAVED_VERSION_NUMBER, versionNumber);
        editor.apply();
    }

    public int getSavedVersionNumber() {
        return preferences.getInt(SAVED_VERSION_NUMBER, 0);
    }

    /**
     * Delegates to getBooleanPreference with true as the fallback, so an unset key reads as
     * enabled.
     */
    public boolean getBooleanOrTrue(String keyName) {
        return getBooleanPreference(keyName, true);
    }

    public void setSelectInfoChanged(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SELECT_INFO_CHANGED, value);
        editor.apply();
    }

    public void setShowedUpgradeUpsell(boolean showedUpgradeUpsell) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOWED_UPGRADE_UPSELL, showedUpgradeUpsell);
        editor.apply();
    }

    public boolean getShowedUpgradeUpsell() {
        return preferences.getBoolean(SHOWED_UPGRADE_UPSELL, false);
    }

    public boolean getFirstAppLaunchSinceUpdate() {
        return preferences.getBoolean(FIRST_APP_LAUNCH_SINCE_UPDATE, false);
    }

    public void setShouldSyncBlackList(boolean shouldSyncBlackList) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOULD_SYNC_BLACK_LIST, shouldSyncBlackList);
        editor.apply();
    }

    public void setShouldSyncWhiteList(boolean shouldSyncWhiteList) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOULD_SYNC_WHITE_LIST, shouldSyncWhiteList);
        editor.apply();
    }

    public boolean getSelectInfoChanged() {
        return preferences.getBoolean(SELECT_INFO_CHANGED, false);
    }

    /**
     * Returns the same result as getStringOrZero for any key: the stored string, or "0" when the
     * key is absent.
     */
    public String getStringOrZeroValue(String keyName) {
        return preferences.getString(keyName, "0");
    }

    public boolean getBooleanPreference(String keyName, boolean defaultValue) {
        return preferences.getBoolean(keyName, defaultValue);
    }

    /**
     * Returns null when the key is missing, empty or unparsable, so callers must null-check the
     * result. Unlike the lookup history in AppPreferences, any Exception from parsing is caught
     * here, not only syntax errors.
     */
    public PremiumManager.ProductsCache getProductsCache() {
        String productsCacheJson = preferences.getString(PRODUCTS_CACHE, null);
        PremiumManager.ProductsCache productsCache = null;
        if (!Strings.isNullOrEmpty(productsCacheJson)) {
            Type type = new TypeToken<PremiumManager.ProductsCache>() {
            }.getType();
            try {
                productsCache = JsonUtils.fromJson(productsCacheJson, type);
            } catch (Exception e) {
                timber.log.Timber.e(e, "Failed to convert Json to PremiumManager.ProductsCache.");
                // Clearing the bad text makes later calls return null at once without trying to
                // parse it again.
                setProductsCache(null);
            }
        }
        return productsCache;
    }

    /**
     * Returns the raw stored JSON without parsing; it is null when no cache is stored.
     */
    public String getProductsCacheJson() {
        return preferences.getString(PRODUCTS_CACHE, null);
    }

    /**
     * A null value removes the key, as SharedPreferences.putString does for null.
     */
    public void setStringPreference(String keyName, String keyValue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyName, keyValue);
        editor.apply();
    }

    public void setBooleanPreference(String keyName, boolean keyValue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(keyName, keyValue);
        editor.apply();
    }

    public String getStringOrZero(String keyName) {
        return preferences.getString(keyName, "0");
    }

    public boolean getAllowContactsBeginWith() {
        return preferences.getBoolean(ALLOW_CONTACTS_BEGIN_WITH, false);
    }

    public void setAllowContactsBeginWith(boolean allowContactsBeingWith) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ALLOW_CONTACTS_BEGIN_WITH, allowContactsBeingWith);
        editor.apply();
    }

    /**
     * Returns "" rather than null when nothing has been stored.
     */
    public String getCurrentUserCtnKey() {
        return preferences.getString(CURRENT_USER_CTN_KEY, "");
    }

    public void setCurrentUserCtnKey(String currentUserCtn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CURRENT_USER_CTN_KEY, currentUserCtn);
        editor.apply();
    }

    public boolean getEnhanceCallScreener() {
        return preferences.getBoolean(ENHANCE_CALL_SCREENER, false);
    }

    /**
     * Boxes the primitive from getLong, so the result is never null and is 0 when unset.
     */
    public Long getFirstLaunchTimestamp() {
        return preferences.getLong(FIRST_LAUNCH_TIMESTAMP, 0);
    }

    public int getLastSyncedCallLogId() {
        return preferences.getInt(LAST_SYNCED_CALL_LOGS_ID, 0);
    }

    public String getPurchaseToken() {
        return preferences.getString(PURCHASE_TOKEN, null);
    }

    /**
     * Never null despite the Boolean return type; false when unset.
     */
    public Boolean getCurrentUserCtnVerifiedKey() {
        return preferences.getBoolean(CURRENT_USER_CTN_VERIFIED_KEY, false);
    }

    /**
     * Unboxed by putBoolean, so a null argument throws NullPointerException.
     */
    public void setCurrentUserCtnVerifiedKey(Boolean currentUserCtnVerified) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CURRENT_USER_CTN_VERIFIED_KEY, currentUserCtnVerified);
        editor.apply();
    }

    public Boolean getDidSendTokens() {
        return preferences.getBoolean(DID_SEND_TOKENS, false);
    }

    public boolean getShowedSelectExpiredView() {
        return preferences.getBoolean(SHOWED_SELECT_EXPIRED_VIEW, false);
    }

    public boolean getCustomVoicemailGreeting() {
        return preferences.getBoolean(CUSTOM_VOICEMAIL_GREETING, false);
    }

    public boolean getAppHasBeenUpdated() {
        return preferences.getBoolean(APP_HAS_BEEN_UPDATED, false);
    }

    public void setAppHasBeenUpdated(boolean appHasBeenUpdated) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(APP_HAS_BEEN_UPDATED, appHasBeenUpdated);
        editor.apply();
    }

    public void setCustomVoicemailGreeting(boolean hasCustomVoicemailGreeting) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CUSTOM_VOICEMAIL_GREETING, hasCustomVoicemailGreeting);
        editor.apply();
    }
}
