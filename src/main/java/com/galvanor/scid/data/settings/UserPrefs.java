package com.galvanor.scid.data.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.msglog.CallerLogItem;

/** The user's settings of the older screens, in the "scid_user_prefs" preferences. */
public class UserPrefs {
    private final SharedPreferences sp;

    public UserPrefs(Context context) {
        sp = context.getSharedPreferences("scid_user_prefs", Context.MODE_PRIVATE);
    }

    static UserPrefs get() {
        return ScidApp.getInstance().getDataManager().userPrefs();
    }

    boolean b(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    int i(String key, int def) {
        return sp.getInt(key, def);
    }

    void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    String s(String key) {
        return sp.getString(key, null);
    }

    void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static CallerLogItem.Factory.CallersOrder getCallersOrder() {
        return CallerLogItem.Factory.CallersOrder.valueOf(get().sp.getString("callersOrder", "Frequency"));
    }

    public static void setCallersOrder(CallerLogItem.Factory.CallersOrder order) {
        get().put("callersOrder", order.name());
    }

    public static boolean isAnalyticsOptOut() {
        return get().b("analyticsOptOut", false);
    }

    public static boolean isSocialDisabled() {
        return get().b("socialDisabled", false);
    }

    // accounts

    public boolean hasAccount(DataManager.SocialAccountProvider provider) {
        return b("hasAccount." + provider.name(), false);
    }

    public void setHasAccount(boolean has, DataManager.SocialAccountProvider provider) {
        put("hasAccount." + provider.name(), has);
    }

    public boolean isAccountConnected(DataManager.SocialAccountProvider provider) {
        return hasAccount(provider);
    }

    public String getAccountName(DataManager.SocialAccountProvider provider) {
        return s("accountName." + provider.name());
    }

    public String getAccountId(DataManager.SocialAccountProvider provider) {
        return s("accountId." + provider.name());
    }

    // caller ID

    public boolean isCallerIdOn() {
        return b("callerIdOn", true);
    }

    public void setIsCallerIdOn(boolean on) {
        put("callerIdOn", on);
    }

    public boolean isOutgoingCallerIdOn() {
        return b("outgoingCallerIdOn", false);
    }

    public void setIsOutgoingCallerIdOn(boolean on) {
        put("outgoingCallerIdOn", on);
    }

    public boolean shouldShowSearchContactsHint() {
        return b("showSearchContactsHint", true);
    }

    public void setShouldShowSearchContactsHint(boolean show) {
        put("showSearchContactsHint", show);
    }

    public int currentLogItemMaxAgeDays() {
        return i("logItemMaxAgeDays", 90);
    }

    /** How many days back the stats count. */
    public static int getStatsMaxDays() {
        return get().i("statsMaxDays", 180);
    }

    // the cid caller-ID settings: incoming and outgoing are the caller-ID switches above

    public boolean isIncomingEnabled() {
        return isCallerIdOn();
    }

    public void setIncomingEnabled(boolean on) {
        setIsCallerIdOn(on);
    }

    public boolean isOutgoingEnabled() {
        return isOutgoingCallerIdOn();
    }

    public void setOutgoingEnabled(boolean on) {
        setIsOutgoingCallerIdOn(on);
    }

    public boolean isUnknownOnly() {
        return b("unknownOnly", false);
    }

    public void setUnknownOnly(boolean on) {
        put("unknownOnly", on);
    }

    public boolean isAfterCallEnabled() {
        return b("afterCallEnabled", false);
    }

    public void setAfterCallEnabled(boolean on) {
        put("afterCallEnabled", on);
    }

    /** The after-call prompt is being switched on: its shown count starts again. */
    public void prepareAfterCall() {
        put("afterCallShownCount", 0);
    }

    public boolean isSpamWarningsEnabled() {
        return b("spamWarningsEnabled", false);
    }

    public void setSpamWarningsEnabled(boolean on) {
        put("spamWarningsEnabled", on);
    }

    /** The same call-log age as currentLogItemMaxAgeDays, under the cid screens' names. */
    public int getLogMaxAgeDays() {
        return currentLogItemMaxAgeDays();
    }

    public int getLogMaxAge() {
        return currentLogItemMaxAgeDays();
    }

    public void onAfterCallEnabled() {
        prepareAfterCall();
    }

    public boolean isLogBlockedCalls(boolean def) {
        return b("logBlockedCalls", def);
    }

    public boolean shouldLogBlockedCalls(boolean def) {
        return isLogBlockedCalls(def);
    }

    public void setLogBlockedCalls(boolean on) {
        put("logBlockedCalls", on);
    }

    public static class Commands {
        public static void setLogMaxAge(int days) {
            get().put("logItemMaxAgeDays", days);
        }
    }
}
