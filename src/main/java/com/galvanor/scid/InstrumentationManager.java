package com.galvanor.scid;

import com.galvanor.cid.instrumentation.FirebaseAnalyticsInstrumentor;
import com.galvanor.cid.instrumentation.InstrumentorBase;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Counts the usage events the older screens report, kept in memory and logged, and hands the events on to the analytics services. */
public class InstrumentationManager {
    private final Map<String, Integer> usage = new HashMap<>();

    public synchronized void registerUsage(String key) {
        Integer n = usage.get(key);
        usage.put(key, n == null ? 1 : n + 1);
    }

    public synchronized int usageCount(String key) {
        Integer n = usage.get(key);
        return n == null ? 0 : n;
    }

    public void trackEvent(String category, String action, String label) {
        WPLog.d("Instrumentation", category + "/" + action + "/" + label);
        for (InstrumentorBase instrumentor : instrumentors()) instrumentor.trackAction(category, action, label, null);
    }

    /** The usage counts, one "name: count" a line. */
    public synchronized String getDataSummary() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : new java.util.TreeMap<>(usage).entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        return sb.toString();
    }

    public void trackEvent(String event) {
        registerUsage(event);
        trackEvent(event, null, null);
    }

    public void trackPageView(String page) {
        registerUsage(page);
        screenView(page);
    }

    public void logEvent(String event) {
        trackEvent(event);
    }

    public void screenView(String screen) {
        WPLog.d("Instrumentation", "screen " + screen);
        for (InstrumentorBase instrumentor : instrumentors()) instrumentor.trackScreen(screen);
    }

    public void trackShare(String usageId) {
        trackEvent("share", usageId, "tap");
    }

    public void track(String event) {
        trackEvent(event);
    }

    // the analytics services the events also go to

    private List<InstrumentorBase> instrumentors;

    private synchronized List<InstrumentorBase> instrumentors() {
        if (instrumentors == null) {
            instrumentors = new ArrayList<>();
            InstrumentorBase firebase = new FirebaseAnalyticsInstrumentor(ScidApp.getInstance());
            if (firebase.initialize()) instrumentors.add(firebase);
        }
        return instrumentors;
    }

    // A/B tests: the variation strings a test assigned (none is assigned here, so each screen keeps its
    // default text) and the events each test counts

    private final Map<String, String> abVariations = new HashMap<>();

    public synchronized String abGetVariationString(String test, String key, String defaultValue) {
        String v = abVariations.get(test + "." + key);
        return v == null ? defaultValue : v;
    }

    public void abEvent(String test, String event) {
        registerUsage(test + ":" + event);
        trackEvent(test, event, null);
    }

    public void abEvent(String test, String event, int value) {
        registerUsage(test + ":" + event);
        WPLog.d("Instrumentation", test + "/" + event + "=" + value);
        for (InstrumentorBase instrumentor : instrumentors()) instrumentor.trackAction(test, event, null, (long) value);
    }

    public void viewCallPlusInviteScreen(String source) {
        trackEvent("call_plus_invite", "view", source);
    }

    public void trackEvent(String category, String action) {
        trackEvent(category, action, null);
    }

    /** A trait of the user (a tag on the user's profile). */
    public void trackAttribute(String attribute) {
        for (InstrumentorBase instrumentor : instrumentors()) instrumentor.addUserTag(attribute);
    }

    /** How the user's caller ID was set: by the user's choice, or by the app. */
    public enum SetMyCIDMode { Manual, Auto }

    public void setMyCallerId(com.galvanor.scid.data.DataManager.SocialAccountProvider provider, SetMyCIDMode mode,
                              com.galvanor.cid.data.mycallerid.MyEntity.MatchType matchType) {
        trackEvent("MyCallerID", "set-" + mode.name().toLowerCase(java.util.Locale.US), provider + "/" + matchType);
    }
}
