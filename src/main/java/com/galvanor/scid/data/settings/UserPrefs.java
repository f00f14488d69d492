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

    boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    String getString(String key) {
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
        return get().getBoolean("analyticsOptOut", false);
    }

    public static boolean isSocialDisabled() {
        return get().getBoolean("socialDisabled", false);
    }

    // accounts

    public boolean hasAccount(DataManager.SocialAccountProvider provider) {
        return getBoolean("hasAccount." + provider.name(), false);
    }

    public void setHasAccount(boolean has, DataManager.SocialAccountProvider provider) {
        put("hasAccount." + provider.name(), has);
    }

    public boolean isAccountConnected(DataManager.SocialAccountProvider provider) {
        return hasAccount(provider);
    }

    public String getAccountName(DataManager.SocialAccountProvider provider) {
        return getString("accountName." + provider.name());
    }

    public String getAccountId(DataManager.SocialAccountProvider provider) {
        return getString("accountId." + provider.name());
    }

    // caller ID

    public boolean isCallerIdOn() {
        return getBoolean("callerIdOn", true);
    }

    public void setIsCallerIdOn(boolean on) {
        put("callerIdOn", on);
    }

    public boolean isOutgoingCallerIdOn() {
        return getBoolean("outgoingCallerIdOn", false);
    }

    public void setIsOutgoingCallerIdOn(boolean on) {
        put("outgoingCallerIdOn", on);
    }

    public boolean shouldShowSearchContactsHint() {
        return getBoolean("showSearchContactsHint", true);
    }

    public void setShouldShowSearchContactsHint(boolean show) {
        put("showSearchContactsHint", show);
    }

    public static void setSocialAccountConnected(boolean connected, DataManager.SocialAccountProvider provider) {
        get().setHasAccount(connected, provider);
    }

    /** When to ask again to reconnect an account whose sign-in expired. */
    public static void setReconnectRemindTime(DataManager.SocialAccountProvider provider, long utc) {
        get().sp.edit().putLong("reconnectRemind." + provider.name(), utc).apply();
    }

    public static long getReconnectRemindTime(DataManager.SocialAccountProvider provider) {
        return get().sp.getLong("reconnectRemind." + provider.name(), 0);
    }

    /** A connected account is Valid until its network refuses its token (Expired). */
    public com.galvanor.api.mobileauth.AuthorizationStatus getAuthStatus(DataManager.SocialAccountProvider provider) {
        return com.galvanor.api.mobileauth.AuthorizationStatus.fromCode(getInt("authStatus." + provider.name(), 1));
    }

    public boolean shouldShowFacebook() {
        return getBoolean("showFacebook", true);
    }

    public void setShouldShowFacebook(boolean v) {
        put("showFacebook", v);
    }

    public boolean shouldShowLinkedIn() {
        return getBoolean("showLinkedIn", true);
    }

    public void setShouldShowLinkedIn(boolean v) {
        put("showLinkedIn", v);
    }

    public boolean shouldShowTwitter() {
        return getBoolean("showTwitter", true);
    }

    public void setShouldShowTwitter(boolean v) {
        put("showTwitter", v);
    }

    public boolean shouldShowRecentActivity() {
        return getBoolean("showRecentActivity", true);
    }

    public void setShouldShowRecentActivity(boolean v) {
        put("showRecentActivity", v);
    }

    public boolean getShowSlimAlert() {
        return getBoolean("showSlimAlert", false);
    }

    public void setShowSlimAlert(boolean v) {
        put("showSlimAlert", v);
    }

    public int getStandardCallerIdPosition() {
        return getInt("callerIdPosition", 0);
    }

    public void setStandardCallerIdPosition(int v) {
        put("callerIdPosition", v);
    }

    public int getStandardCallerIdTheme() {
        return getInt("callerIdTheme", 0);
    }

    public void setStandardCallerIdTheme(int v) {
        put("callerIdTheme", v);
    }

    public boolean shouldCreateNotifications() {
        return getBoolean("createNotifications", true);
    }

    public void setShouldCreateNotifications(boolean v) {
        put("createNotifications", v);
    }

    public boolean shouldDisableCallerIDForContacts() {
        return getBoolean("disableCallerIdForContacts", false);
    }

    public void setShouldDisableCallerIDForContacts(boolean v) {
        put("disableCallerIdForContacts", v);
    }

    public boolean shouldPlayTones() {
        return getBoolean("playTones", true);
    }

    public void setShouldPlayTones(boolean v) {
        put("playTones", v);
    }

    public boolean getCallBlockingStatus() {
        return getBoolean("callBlocking", true);
    }

    public void setCallBlockingStatus(boolean v) {
        put("callBlocking", v);
    }

    public boolean getTextBlockingStatus() {
        return getBoolean("textBlocking", false);
    }

    public void setTextBlockingStatus(boolean v) {
        put("textBlocking", v);
    }

    public int getCallBlockingAction() {
        return getInt("callBlockingAction", 0);
    }

    public void setCallBlockingAction(int v) {
        put("callBlockingAction", v);
    }

    public boolean getBlockedCallLogsVisibility(boolean def) {
        return getBoolean("blockedCallLogsVisible", def);
    }

    public void setBlockedCallLogsVisibility(boolean v) {
        put("blockedCallLogsVisible", v);
    }

    public boolean getBlockedTextLogsVisibility(boolean def) {
        return getBoolean("blockedTextLogsVisible", def);
    }

    public void setBlockedTextLogsVisibility(boolean v) {
        put("blockedTextLogsVisible", v);
    }

    public boolean getBlockedTextStoringStatus(boolean def) {
        return getBoolean("blockedTextStoring", def);
    }

    public void setBlockedTextStoringStatus(boolean v) {
        put("blockedTextStoring", v);
    }

    public boolean shouldCreateBlockCallNotifications(boolean def) {
        return getBoolean("blockCallNotifications", def);
    }

    public void setShouldCreateBlockCallNotifications(boolean v) {
        put("blockCallNotifications", v);
    }

    public boolean shouldCreateBlockTextNotifications(boolean def) {
        return getBoolean("blockTextNotifications", def);
    }

    public void setShouldCreateBlockTextNotifications(boolean v) {
        put("blockTextNotifications", v);
    }

    /** The settings' commands: each writes the setting and tells the settings' listeners. */
    public static class Commands {
        /** The cid screens' name for setCurrentLogAgeDays. */
        public static void setLogMaxAge(int days) {
            setCurrentLogAgeDays(days);
        }

        public static void setCurrentLogAgeDays(int days) {
            get().put("logItemMaxAgeDays", days);
            notifyChanged();
        }

        /** A connected account's name, or its removal. */
        public static void updateAccountStatus(DataManager.SocialAccountProvider provider, boolean connected, String accountName) {
            UserPrefs p = get();
            p.setHasAccount(connected, provider);
            p.put("accountName." + provider.name(), accountName);
            p.put("authStatus." + provider.name(), 1);
            notifyChanged();
        }

        /** A reconnected (Valid again) or signed-out account. */
        public static void saveSocialConnection(DataManager.SocialAccountProvider provider, boolean connected, String token) {
            UserPrefs p = get();
            p.setHasAccount(connected, provider);
            p.put("authStatus." + provider.name(), 1);
            p.put("socialToken." + provider.name(), token);
            notifyChanged();
        }

        static void notifyChanged() {
            com.galvanor.scid.data.loadable.LoadableItemListenerManager.fireUserPrefsChanged(get());
        }
    }

    public int currentLogItemMaxAgeDays() {
        return getInt("logItemMaxAgeDays", 90);
    }

    /** How many days back the stats count. */
    public static int getStatsMaxDays() {
        return get().getInt("statsMaxDays", 180);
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
        return getBoolean("unknownOnly", false);
    }

    public void setUnknownOnly(boolean on) {
        put("unknownOnly", on);
    }

    public boolean isAfterCallEnabled() {
        return getBoolean("afterCallEnabled", false);
    }

    public void setAfterCallEnabled(boolean on) {
        put("afterCallEnabled", on);
    }

    /** The after-call prompt is being switched on: its shown count starts again. */
    public void prepareAfterCall() {
        put("afterCallShownCount", 0);
    }

    public boolean isSpamWarningsEnabled() {
        return getBoolean("spamWarningsEnabled", false);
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
        return getBoolean("logBlockedCalls", def);
    }

    public boolean shouldLogBlockedCalls(boolean def) {
        return isLogBlockedCalls(def);
    }

    public void setLogBlockedCalls(boolean on) {
        put("logBlockedCalls", on);
    }

    public static int getStatsPeriodDays() {
        return getStatsMaxDays();
    }

    public static boolean isWeatherEnabled() {
        return get().getBoolean("localWeatherEnabled", true);
    }

    public static boolean isNewsEnabled() {
        return get().getBoolean("localNewsEnabled", true);
    }

    /** Temperatures in Celsius rather than Fahrenheit. */
    public static boolean useCelsius() {
        return get().getBoolean("useCelsius", false);
    }

    /** Whether the keypad plays its key tones. */
    public static boolean isDialToneEnabled() {
        return get().sp.getBoolean("dialToneEnabled", true);
    }

    public static boolean isSocialAccountConnected(DataManager.SocialAccountProvider provider) {
        return provider != null && get().hasAccount(provider);
    }

    /** The stored sign-in token of a connected network, or null. */
    public com.galvanor.cid.data.mycallerid.SocialAuthToken getSocialToken(DataManager.SocialAccountProvider provider) {
        String t = sp.getString("socialToken." + provider.name(), null);
        return t == null ? null : new com.galvanor.cid.data.mycallerid.SocialAuthToken(t, null);
    }

    /** The user's own profile at a network, as its API returned it. */
    public void setSocialProfile(com.galvanor.cid.data.mycallerid.SocialProfile profile) {
        put("socialProfile." + profile.provider.name(), profile.json.toString());
        put("socialProfileError." + profile.provider.name(), (String) null);
    }

    public void setSocialProfileError(DataManager.SocialAccountProvider provider, String error) {
        put("socialProfileError." + provider.name(), error);
    }

    public static boolean isFacebookConnected() {
        return get().hasAccount(DataManager.SocialAccountProvider.Facebook);
    }

    public static boolean isLinkedInConnected() {
        return get().hasAccount(DataManager.SocialAccountProvider.LinkedIn);
    }

    public static boolean isFirstRunStarted() {
        return get().getBoolean("firstRunStarted", false);
    }

    public static void setFirstRunStarted() {
        get().put("firstRunStarted", true);
    }

    public static void markFirstRunAccepted() {
        get().put("firstRunAccepted", true);
    }

    /** The reminder of what an upgrade brought is shown; it is not shown again. */
    public static void clearUpgradeReminder() {
        get().put("upgradeReminder", false);
    }

    public com.galvanor.api.mobileauth.AuthorizationStatus getAuthorizationStatus(DataManager.SocialAccountProvider provider) {
        return getAuthStatus(provider);
    }

    // the user's own details

    public String getUserEmail() {
        return getString("userEmail");
    }

    public String getUserName() {
        return getString("userName");
    }

    public String getUserPhoneNumber() {
        return getString("userPhoneNumber");
    }

    public boolean isRegisteredWithFacebook() {
        return hasAccount(DataManager.SocialAccountProvider.Facebook);
    }

    // the caller-ID window's drag tip and saved positions

    public boolean shouldShowDragTip() {
        return !getBoolean("dragTipUsed", false);
    }

    public void onDragTipShown() {
        put("dragTipShownCount", getInt("dragTipShownCount", 0) + 1);
    }

    public void onDragTipUsed() {
        put("dragTipUsed", true);
    }

    public int getCallerIdY(int def) {
        return getInt("callerIdY", def);
    }

    public void setCallerIdY(int y) {
        put("callerIdY", y);
    }

    public int getLockScreenCallerIdY(int def) {
        return getInt("lockScreenCallerIdY", def);
    }

    public void setLockScreenCallerIdY(int y) {
        put("lockScreenCallerIdY", y);
    }

    // invites sent by SMS: every invited number, and those sent to unlock smart block

    public java.util.Set<String> getInvitedPhones() {
        return new java.util.HashSet<>(sp.getStringSet("invitedPhones", new java.util.HashSet<String>()));
    }

    public java.util.Set<String> getUnlockInvitedPhones() {
        return new java.util.HashSet<>(sp.getStringSet("unlockInvitedPhones", new java.util.HashSet<String>()));
    }

    /** Records an invite that was sent; unlock invites also count toward smart block. */
    public void addInvitedPhone(String phone, boolean forUnlock) {
        java.util.Set<String> all = getInvitedPhones();
        all.add(phone);
        android.content.SharedPreferences.Editor e = sp.edit().putStringSet("invitedPhones", all);
        if (forUnlock) {
            java.util.Set<String> unlock = getUnlockInvitedPhones();
            unlock.add(phone);
            e.putStringSet("unlockInvitedPhones", unlock);
        }
        e.apply();
    }

    /** Smart block is unlocked once invites went out to as many callers as the unlock screen asks for. */
    public boolean isAutoblockUnlocked() {
        return getUnlockInvitedPhones().size() >= com.galvanor.cid.ui.invite.UnlockFeatureActivity.INVITE_MAX_COUNT;
    }

    // the frequent-callers widget

    public static boolean isWidgetInstallReported() {
        return get().getBoolean("widgetInstallReported", false);
    }

    public static void setWidgetInstallReported() {
        get().put("widgetInstallReported", true);
    }

    /** Which of UiManager.getSubtitleText's lines the widget shows under its title. */
    public static int getWidgetSubtitleOption() {
        return get().getInt("widgetSubtitleOption", 0);
    }

    /** The widget's name for isLinkedinEnabled. */
    public static boolean isLinkedInEnabled() {
        return isLinkedinEnabled();
    }

    // the full caller-ID overlay

    /** A network's updates show in the caller ID only while its account is connected. */
    public boolean hasFacebook() {
        return hasAccount(DataManager.SocialAccountProvider.Facebook);
    }

    public boolean hasLinkedIn() {
        return hasAccount(DataManager.SocialAccountProvider.LinkedIn);
    }

    public boolean hasTwitter() {
        return hasAccount(DataManager.SocialAccountProvider.Twitter);
    }

    public boolean shouldAnimateCallerId() {
        return getBoolean("animateCallerId", true);
    }

    /** Where the user last dragged the caller ID to (its top, in pixels). */
    public void setCallerIdTopY(int y) {
        put("callerIdTopY", y);
    }

    // the networks on the calling card's social side

    /** A network's side of the screens is on while its account is connected. */
    public static boolean isFacebookEnabled() {
        return isSocialAccountConnected(DataManager.SocialAccountProvider.Facebook);
    }

    public static boolean isTwitterEnabled() {
        return isSocialAccountConnected(DataManager.SocialAccountProvider.Twitter);
    }

    public static boolean isLinkedinEnabled() {
        return isSocialAccountConnected(DataManager.SocialAccountProvider.LinkedIn);
    }

    /** A connected network whose sign-in is no longer valid; the user reconnects it before using it. */
    public static boolean needsReconnect(DataManager.SocialAccountProvider provider) {
        return isSocialAccountConnected(provider)
                && get().getAuthStatus(provider) != com.galvanor.api.mobileauth.AuthorizationStatus.Valid;
    }

    public static boolean hasSocialAccount() {
        return isFacebookEnabled() || isTwitterEnabled() || isLinkedinEnabled();
    }

    /** No network is connected yet: the screens offer to connect one. */
    public static boolean isSocialConnectNeeded() {
        return !hasSocialAccount();
    }

    public static boolean isSocialFeatureOn() {
        return !isSocialDisabled();
    }

    /** Whether the user told the server that a caller has no match among the friends. */
    public static boolean hasSentNoMatches() {
        return get().getBoolean("sentNoMatches", false);
    }
}
