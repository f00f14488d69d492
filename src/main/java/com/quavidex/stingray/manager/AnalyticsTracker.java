/*
 * Sends analytics events and user data to Firebase Analytics, merging a process-wide map of global
 * string parameters into every event bundle. initialize() must run first, because it obtains the
 * FirebaseAnalytics instance and sets the user id. Until that instance exists, setUserId, both
 * event loggers and setUserProperties only log an error and return; setTrackingEnabled instead
 * creates the instance itself. Each logged event is written to the debug log, appended to
 * logHistory in debug builds and sent to Firebase. Only logEventWithParameters also posts it on
 * the event bus as an AnalyticsEvent.
 */
package com.quavidex.stingray.manager;

import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Strings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavidex.stingray.util.ActivityUtils;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.analytics.Parameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {
  /**
   * Static, so one map is shared by every tracker; a repeated key replaces the earlier value.
   */
  private static final HashMap<String, String> globalParams = new HashMap<>();
  private final RxEventBus eventBus;
  /**
   * One public list for the whole process, appended to only when ActivityUtils.isDebugBuild
   * reports a debug build.
   */
  public static final List<String> logHistory = new ArrayList<>();
  private final Context context;
  private FirebaseAnalytics firebase;
  private String userId;

  public AnalyticsTracker(Context context, RxEventBus eventBus) {
    this.context = context;
    this.eventBus = eventBus;
  }

  /**
   * Add a param to the global map
   */
  public static void putGlobalParam(String key, String value) {
    globalParams.put(key, value);
  }

  private void setUserId(String userId) {
    if (firebase == null) {
      timber.log.Timber.e(new NullPointerException("Firebase analytics not initialized"), "Need to initializeTracker before seting user id");
      return;
    }
    // Only the first non-empty id is taken; once this.userId is set, later calls leave it and the
    // Firebase user id unchanged.
    if (Strings.isNullOrEmpty(this.userId) && !Strings.isNullOrEmpty(userId)) {
      this.userId = userId;
      firebase.setUserId(userId);
    } else if (!Strings.isNullOrEmpty(this.userId)){
      timber.log.Timber.d("userId is already set");
    } else {
      timber.log.Timber.d("userId is null. Failed to get ANDROID_ID");
    }

    // Logged for every call that gets past the null check, whichever branch ran above.
    timber.log.Timber.d("ANDROID_ID = %s", userId);
  }

  public void initialize(String userId) {
    // With a null context firebase stays null, so setUserId below logs the not-initialized error
    // and returns without storing the id.
    if (context != null){
      firebase = FirebaseAnalytics.getInstance(context);
    } else {
      timber.log.Timber.d("context was null when initializing Analytics Tracker");
    }
    setUserId(userId);
  }

  public void logEvent(String eventName) {
    logEventWithParameters(eventName, null);
  }

  /**
   * The user's consent to analytics: with false no event is collected any more.
   */
  public void setTrackingEnabled(boolean enabled) {
    // Unlike the logging methods, this creates the Firebase instance on demand, so consent can be
    // applied before initialize().
    if (firebase == null) {
      firebase = FirebaseAnalytics.getInstance(context);
    }
    firebase.setAnalyticsCollectionEnabled(enabled);
  }

  /**
   * The user's opt-out of analytics: with true no event is collected any more.
   */
  public void setTrackingDisabled(boolean disabled) {
    setTrackingEnabled(!disabled);
  }

  public void logEventWithParameters(String eventName, Parameters params) {
    if (firebase == null) {
      timber.log.Timber.e(new NullPointerException("Firebase analytics not initialized"), "Need to initializeTracker before logEvent");
      return;
    }
    Bundle bundle;
    // A null params, as passed by logEvent(eventName), gives an empty bundle that then carries
    // only the global params.
    if (params != null) {
      bundle = params.toBundle();
    } else {
      bundle = new Bundle();
    }

    // Put in after the event's own values, so on a key clash the global value wins.
    for (Map.Entry<String, String> entry : globalParams.entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }

    String logString = String.format("[%s] {%s}", eventName, bundle.toString());
    timber.log.Timber.tag("AnalyticsManagerLog").d(logString);
    if (ActivityUtils.isDebugBuild(context)) {
      logHistory.add(logString);
    }
    firebase.logEvent(eventName, bundle);
    // The bus gets the caller's original params, not the merged bundle, so subscribers do not see
    // the global params.
    eventBus.post(new AnalyticsEvent(eventName, params));
  }

  public void logEventWithMap(String eventName, Map<String, Object> keyValueParams) {
    if (firebase == null) {
      timber.log.Timber.e(new NullPointerException("Firebase analytics not initialized"), "Need to initializeTracker before logEvent");
      return;
    }

    Bundle bundle = new Bundle();
    for (Map.Entry<String, Object> entry : keyValueParams.entrySet()) {
      // Null values are dropped, and values of any type other than the six handled below are
      // skipped as well.
      if (entry.getValue() == null) {
        continue;
      }

      if (entry.getValue() instanceof Integer) {
        bundle.putInt(entry.getKey(), (Integer) entry.getValue());
      } else if (entry.getValue() instanceof Long) {
        bundle.putLong(entry.getKey(), (Long) entry.getValue());
      } else if (entry.getValue() instanceof String) {
        bundle.putString(entry.getKey(), (String) entry.getValue());
      } else if (entry.getValue() instanceof Float) {
        bundle.putFloat(entry.getKey(), (Float) entry.getValue());
      } else if (entry.getValue() instanceof Double) {
        bundle.putDouble(entry.getKey(), (Double) entry.getValue());
      } else if (entry.getValue() instanceof Boolean) {
        bundle.putBoolean(entry.getKey(), (Boolean) entry.getValue());
      }
    }

    for (Map.Entry<String, String> entry : globalParams.entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }

    String logString = String.format("[%s] {%s}", eventName, bundle.toString());
    timber.log.Timber.tag("AnalyticsManagerLog").d(logString);
    if (ActivityUtils.isDebugBuild(context)) {
      logHistory.add(logString);
    }

    // Unlike logEventWithParameters, nothing is posted on the event bus here.
    firebase.logEvent(eventName, bundle);
  }

  public void setUserProperties(Map<String, String> params) {
    // A null or empty map throws IllegalArgumentException even before the Firebase check.
    com.google.common.base.Preconditions.checkArgument(params != null && !params.isEmpty());
    if (firebase == null) {
      timber.log.Timber.e(new NullPointerException("Firebase analytics not initialized"), "Need to initializeTracker before setting user Property");
      return;
    }
    for (String key : params.keySet()) {
      String value = params.get(key);
      // A value longer than 36 characters is cut to its first 36 and reported as an error; for
      // example, a 40-character value keeps characters 0 to 35. Null values go to Firebase
      // unchanged.
      if (value != null && value.length() > 36) {
        value = value.substring(0, 36);
        timber.log.Timber.e(new IllegalStateException("Value for user property " + key + " is too long."));
      }
      firebase.setUserProperty(key, value);
    }
  }

  /**
   * Bus payload holding the event name and the caller's original Parameters, which may be null.
   */
  static class AnalyticsEvent {
    private final String name;
    private final Parameters parameters;

    AnalyticsEvent(String name, Parameters parameters) {
      this.name = name;
      this.parameters = parameters;
    }

    public String getName() {
      return name;
    }

    public Parameters getParameters() {
      return parameters;
    }
  }
}
