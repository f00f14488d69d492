package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.AppPreferences;

/**
 * Pass-through over AppPreferences with no state of its own. Each getter and setter delegates
 * directly, so defaults, storage and threading are those of AppPreferences.
 */
public class PrefSettings {
    private final AppPreferences prefs;

    public PrefSettings(AppPreferences preferences) {
        this.prefs = preferences;
    }

    public int getSyncCount() {
        return this.prefs.getSyncCount();
    }

    public int getBatchSize() {
        return this.prefs.getBatchSize();
    }

    public long getLastSyncTime() {
        return this.prefs.getLastSyncTime();
    }

    public String getUserId() {
        return this.prefs.getUserId();
    }

    public String getToken() {
        return this.prefs.getToken();
    }

    public int getRetryCount() {
        return this.prefs.getRetryCount();
    }

    public boolean isEnabled() {
        return this.prefs.isEnabled();
    }

    public void setEnabled(boolean isEnabled) {
        this.prefs.setEnabled(isEnabled);
    }

    public void setBatchSize(int batchSize) {
        this.prefs.setBatchSize(batchSize);
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.prefs.setLastSyncTime(lastSyncTime);
    }

    public void setRetryCount(int retryCount) {
        this.prefs.setRetryCount(retryCount);
    }

    /**
     * This class has no getter for the timestamp written here.
     */
    public void setTimestamp(long timestamp) {
        this.prefs.setTimestamp(timestamp);
    }

    public void setUserId(String userId) {
        this.prefs.setUserId(userId);
    }

    public void setToken(String token) {
        this.prefs.setToken(token);
    }

    public void setSyncCount(int count) {
        this.prefs.setSyncCount(count);
    }
}
