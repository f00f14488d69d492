/*
 * Writes ready-made collaborators straight into the fields of an existing AppStartup, one static
 * method per field, with no checks. A field keeps its earlier value until its method runs.
 */
package com.quavidex.stingray.manager;

public final class BaseMembersInjector {
    /**
     * The field written is set by the assignment, not by the method name: injectCallback fills
     * analyticsManager and injectLogger fills userPropertiesManager.
     */
    public static void injectCallback(AppStartup instance, AnalyticsTracker callback) {
        instance.analyticsManager = callback;
    }

    public static void injectGateway(AppStartup instance, CallerGridManager gateway) {
        instance.callerGridManager = gateway;
    }

    public static void injectEvents(AppStartup instance, DailyJobManager events) {
        instance.dailyJobManager = events;
    }

    public static void injectOnBoarding(AppStartup instance, OnBoardingManager onBoarding) {
        instance.onBoardingManager = onBoarding;
    }

    public static void injectHelper(AppStartup instance, PhoneEventManager helper) {
        instance.phoneEventManager = helper;
    }

    public static void injectRemoteConfig(AppStartup instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfigManager = remoteConfig;
    }

    public static void injectLogger(AppStartup instance, UserPropertiesReporter logger) {
        instance.userPropertiesManager = logger;
    }
}
