package com.galvanor.analytics;

import android.content.Context;
import android.util.Log;

/** Usage events of the first run; they go to the log. */
public final class UsageMonitor {
    private UsageMonitor() {
    }

    public static void trackEvent(Context context, String event) {
        Log.d("UsageMonitor", event);
    }
}
