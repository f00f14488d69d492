/*
 * Implements InstrumentorBase on top of Firebase Analytics. initialize must succeed before any
 * track method runs, because each of them calls the analytics field. Screens become "screen_view"
 * events, while actions and named events use the category as the event name, with label and
 * optional value added by logEvent. The lifecycle, consent, alias and user-property hooks do
 * nothing, and profile and tag calls are forwarded to AppboyDelegate.
 */
package com.galvanor.cid.instrumentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsInstrumentor extends InstrumentorBase {

    private FirebaseAnalytics analytics;

    public FirebaseAnalyticsInstrumentor(Context context) {
        super(context);
    }

    @Override
    public boolean initialize() {
        analytics = FirebaseAnalytics.getInstance(getContext());
        return analytics != null;
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
    }

    @Override
    public void trackScreen(String CategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("value", CategoryId);
        analytics.logEvent("screen_view", bundle);
    }

    @Override
    public void trackAction(String category, String action, String label, Long value) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        // For example, trackAction("call", "block", "spam", 3L) logs event "call" with
        // action=block, label=spam and value=3.
        logEvent(category, label, value, bundle);
    }

    @Override
    public void trackNamedEvent(String category, Long value, String id, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("name", id);
        // Here the id goes under "name" and the action argument is stored under the "label" key.
        logEvent(category, action, value, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onSessionEnded() {
    }

    @Override
    public void setUserAlias(String alias) {
    }

    @Override
    public void setUserProperty(String accountId) {
    }

    @Override
    public void updateUserProfile() {
        AppboyDelegate.updateUser();
    }

    @Override
    public void addUserTag(String tag) {
        AppboyDelegate.addTag(tag);
    }

    private void logEvent(String category, String label, Long value, Bundle bundle) {
        bundle.putString("label", label);
        // A null value leaves the "value" key out of the bundle.
        if (value != null) {
            bundle.putLong("value", value);
        }
        analytics.logEvent(category, bundle);
    }
}
