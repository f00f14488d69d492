package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The events of the "my phone number" screen: the screen shown, and the remove-number dialog
 * shown, confirmed or cancelled.
 */
public class Analytics {
    private final FirebaseAnalytics firebaseAnalytics;

    Analytics(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private void log(String event, String action) {
        Bundle params = new Bundle();
        params.putString("screen", "my_number");
        if (action != null) {
            params.putString("action", action);
        }
        firebaseAnalytics.logEvent(event, params);
    }

    public void logScreenViewed() {
        log("view_screen", null);
    }

    public void logRemoveDialogShown() {
        log("user_prompt_view", "remove_number");
    }

    public void logRemoveConfirmed() {
        log("user_action", "remove_number_confirmed");
    }

    public void logRemoveCancelled() {
        log("user_action", "remove_number_cancelled");
    }
}
