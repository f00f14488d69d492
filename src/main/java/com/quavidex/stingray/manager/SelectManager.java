package com.quavidex.stingray.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.quavidex.api.data.model.SelectInfo;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Select: premium that a partner (a carrier) gives its users. The partner of this user is kept in
 * the encrypted preferences as a SelectInfoCache; without one the user has no partner plan.
 */
public class SelectManager {

    private final Context context;
    private final AppPreferences2 encryptedUserSharedPreferences;
    private final ClientPreferences userSharedPreferences;
    private final AuthTokenManager authenticationManager;
    private final AnalyticsTracker analyticsManager;
    private final InstanceIdStore deviceManager;

    public SelectManager(Context context, AppPreferences2 encryptedUserSharedPreferences,
                         ClientPreferences userSharedPreferences, AuthTokenManager authenticationManager,
                         AnalyticsTracker analyticsManager, InstanceIdStore deviceManager) {
        this.context = context;
        this.encryptedUserSharedPreferences = encryptedUserSharedPreferences;
        this.userSharedPreferences = userSharedPreferences;
        this.authenticationManager = authenticationManager;
        this.analyticsManager = analyticsManager;
        this.deviceManager = deviceManager;
    }

    public SelectInfo getSelectInfo() {
        SelectInfoCache cache = encryptedUserSharedPreferences.getSelectInfoCache();
        return cache == null ? null : cache.getSelectInfo();
    }

    /**
     * The user has a partner plan. The debug override counts only in a debuggable build.
     */
    public boolean isSelectUser() {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                && encryptedUserSharedPreferences.isDebugSelectOverride()) {
            return true;
        }
        return getSelectInfo() != null;
    }

    public boolean isSelectEnabled() {
        return isSelectUser();
    }

    public boolean isSelectActive() {
        return isSelectUser();
    }

    /**
     * A partner plan changed since the user last saw it, so the app should tell the user.
     */
    public boolean hasSelectPrompt() {
        return userSharedPreferences.getSelectInfoChanged();
    }

    /**
     * A partner plan was offered or changed for this user (see hasSelectPrompt).
     */
    public boolean isSelectAvailable() {
        return hasSelectPrompt();
    }

    /**
     * The user has already seen the "partner plan ended" screen.
     */
    public boolean isSelectOfferDismissed() {
        return userSharedPreferences.getShowedSelectExpiredView();
    }

    /**
     * The partner's id, or null without a partner plan.
     */
    public String getSelectPartner() {
        SelectInfo info = getSelectInfo();
        return info == null ? null : info.getPartnerId();
    }

    /**
     * Records that the user has seen the "partner plan ended" screen.
     */
    public void setShowedSelectExpiredView(boolean showed) {
        userSharedPreferences.setShowedSelectExpiredView(showed);
    }

    public Map<String, String> getUserProperties() {
        Map<String, String> properties = new HashMap<>();
        SelectInfo info = getSelectInfo();
        properties.put("select_user", String.valueOf(isSelectUser()));
        properties.put("select_partner", info == null ? "" : info.getPartnerDisplayName());
        return properties;
    }

    /**
     * The stored partner plan and when it was stored.
     */
    public static class SelectInfoCache {
        private final SelectInfo selectInfo;
        private final long timeStored;

        public SelectInfoCache(SelectInfo selectInfo, long timeStored) {
            this.selectInfo = selectInfo;
            this.timeStored = timeStored;
        }

        public SelectInfo getSelectInfo() {
            return selectInfo;
        }

        public long getTimeStored() {
            return timeStored;
        }
    }
}
