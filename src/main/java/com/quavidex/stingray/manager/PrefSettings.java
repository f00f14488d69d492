/*
 * Exposes single AppPreferences values under other names, reading or writing the store on every
 * call with nothing cached here. A getter and setter with matching names often touch different
 * keys, so a value must be read back through the getter that shares its key. setBatchSize pairs
 * with getSyncCount, setRetryCount with getBatchSize, setSyncCount with getRetryCount, and
 * setTimestamp with getLastSyncTime.
 */
package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.AppPreferences;

public class PrefSettings {
    private final AppPreferences prefs;

    public PrefSettings(AppPreferences preferences) {
        this.prefs = preferences;
    }

    public int getSyncCount() {
        return this.prefs.getBlockNotificationCount();
    }

    public int getBatchSize() {
        return this.prefs.getFirstTimeIdentifiedCount();
    }

    public long getLastSyncTime() {
        return this.prefs.getForceUpdateDismissVersionKey();
    }

    public String getUserId() {
        return this.prefs.getLastNotificationPhoneNumberBlocked();
    }

    public String getToken() {
        return this.prefs.getLastNotificationPhoneNumberMissed();
    }

    public int getRetryCount() {
        return this.prefs.getMissedNotificationCount();
    }

    public boolean isEnabled() {
        return this.prefs.getAcceptedTermsAndService();
    }

    public void setEnabled(boolean isEnabled) {
        this.prefs.setAcceptedTermsAndService(isEnabled);
    }

    public void setBatchSize(int batchSize) {
        this.prefs.setBlockNotificationCount(batchSize);
    }

    /**
     * No getter here reads this key. CallLogManager2.getLatestRawCallLog(false) and
     * ContactInfoLoader read it through getLastCallDeleteRequest.
     */
    public void setLastSyncTime(long lastSyncTime) {
        this.prefs.setLastCallDeleteRequest(lastSyncTime);
    }

    public void setRetryCount(int retryCount) {
        this.prefs.setFirstTimeIdentifiedCount(retryCount);
    }

    /**
     * The dismissed update version, read back by getLastSyncTime.
     */
    public void setTimestamp(long timestamp) {
        this.prefs.setForceUpdateDismissVersionKey(timestamp);
    }

    public void setUserId(String userId) {
        this.prefs.setLastNotificationPhoneNumberBlocked(userId);
    }

    public void setToken(String token) {
        this.prefs.setLastNotificationPhoneNumberMissed(token);
    }

    public void setSyncCount(int count) {
        this.prefs.setMissedNotificationCount(count);
    }

    /**
     * Shows again the calls that a history delete hid (setLastSyncTime marks the delete time).
     */
    public void restoreCallLogs() {
        this.prefs.setLastCallDeleteRequest(0);
    }
}
