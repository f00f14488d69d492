package com.galvanor.analytics;

import android.content.Context;
import android.util.Log;

/**
 * The older screens' usage tracker; no analytics service is reached here: events go to the log,
 * and nothing is recorded while the user has opted out.
 */
public class AppTracker {
    private static AppTracker instance;
    private boolean optedOut;
    private boolean debugLogging;

    public static synchronized AppTracker getInstance(Context context) {
        if (instance == null) instance = new AppTracker();
        return instance;
    }

    public void enableDebugLogging() {
        debugLogging = true;
    }

    public void optIn() {
        optedOut = false;
    }

    public void optOut() {
        optedOut = true;
    }

    public boolean isOptedOut() {
        return optedOut;
    }

    private void record(String what) {
        if (!optedOut) Log.d("AppTracker", what);
    }

    public void trackEvent(String category, String action, String label) {
        record(category + "/" + action + "/" + label);
    }

    public void trackCustomAction(String action) {
        record("action " + action);
    }

    public void logAction(String event, String key, String value) {
        record(event + " " + key + "=" + value);
    }

    public void logCount(String counter, String name) {
        record("count " + counter + "/" + name);
    }

    public void logScreen(String screen) {
        record("screen " + screen);
    }
}
