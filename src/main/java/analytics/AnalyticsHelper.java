package analytics;

import android.content.Context;

/**
 * Holds the one Analytics of the application.
 */
public final class AnalyticsHelper {
    private static Analytics instance;

    private AnalyticsHelper() {
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics(context.getApplicationContext());
        }
        return instance;
    }
}
