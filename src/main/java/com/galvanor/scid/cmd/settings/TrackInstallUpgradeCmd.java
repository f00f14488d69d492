package com.galvanor.scid.cmd.settings;

import com.galvanor.analytics.Analytics;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.settings.AppPrefs;

/** Counts an install (no version stored yet) or an upgrade (another version stored), once per version. */
public class TrackInstallUpgradeCmd extends ScidCmd {
    private final Analytics analytics;
    private String event;

    public TrackInstallUpgradeCmd(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    protected void exec() {
        AppPrefs prefs = dm().appPrefs();
        String version = ScidApp.getInstance().scidContext().getAppVersion();
        String stored = prefs.getPreferences().getString("trackedVersion", null);
        if (stored == null) event = "install";
        else if (!stored.equals(version)) event = "upgrade";
        prefs.getPreferences().edit().putString("trackedVersion", version).apply();
    }

    @Override
    protected void onSuccess() {
        if (event != null) analytics.trackCount("count_" + event, event);
    }
}
