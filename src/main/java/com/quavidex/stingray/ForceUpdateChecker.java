/*
 * Reads a required minimum version, a recommended minimum version and a store URL from remote
 * config, and reports through the listener whether an update is forced or only suggested.
 * setListener has to be called before checkForceUpdate; with no listener the values are still read
 * but nothing is reported.
 */
package com.quavidex.stingray;

import com.quavidex.stingray.manager.RemoteConfigManager;

public class ForceUpdateChecker {

    public interface ForceUpdateListener {
        void onForceUpdate(String url, boolean forceUpdate, long minVersionNeeded);
    }

    private ForceUpdateListener listener;

    private final RemoteConfigManager remoteConfigManager;

    public ForceUpdateChecker(RemoteConfigManager remoteConfigManager) {
        this.remoteConfigManager = remoteConfigManager;
    }

    public void checkForceUpdate(long currentVersionCode) {
        long requiredVersionCode = this.remoteConfigManager.getLong("force_update_min_valid_required_version");
        long recommendedVersionCode = this.remoteConfigManager.getLong("force_update_min_valid_recommended_version");
        String storeUrl = this.remoteConfigManager.getString("force_update_store_url");
        // The forced check runs first. With required 140000 and recommended 140003 against current
        // 140001, only the second branch fires, passing false and 140003.
        if (listener != null) {
            // 140002 is this build's version code
            if (isVersionGreater(requiredVersionCode, 140002L)) {
                listener.onForceUpdate(storeUrl, true, requiredVersionCode);
            } else if (isVersionGreater(recommendedVersionCode, 140002L) && currentVersionCode != recommendedVersionCode) {
                listener.onForceUpdate(storeUrl, false, recommendedVersionCode);
            }
        }
    }

    boolean isVersionGreater(long requiredVersionCode, long currentVersionCode) {
        return requiredVersionCode > currentVersionCode;
    }

    public void setListener(ForceUpdateListener listener) {
        this.listener = listener;
    }
}
