package com.galvanor.analytics;

import android.util.Log;

/** The older screens' event counter; no analytics service is reached here, events go to the log. */
public class Analytics {
    public void trackEvent(String category, String action, String label) {
        Log.d("Analytics", category + "/" + action + "/" + label);
    }

    public void trackCount(String counter, String name) {
        Log.d("Analytics", "count " + counter + "/" + name);
    }
}
