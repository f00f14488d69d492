/*
 * Supplies AnalyticsUserFlagsManager to Dagger through its Factory interface. The constructor only
 * stores the ten providers, and create is a static shortcut for that constructor. newInstance is
 * the one place that calls the manager's constructor. get() asks every provider for a value on
 * each call and hands them to newInstance in the same order. Each call therefore yields a new
 * manager, built from whatever instances the providers return at that moment.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.util.RxEventBus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsUserFlagsManagerFactory implements Factory<AnalyticsUserFlagsManager> {
    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> appConfigProvider;

    private final Provider<ClientPreferences> prefsProvider;

    private final Provider<PremiumManager> premiumProvider;

    private final Provider<RxEventBus> schedulersProvider;

    private final Provider<NotificationsManager> notificationsProvider;

    private final Provider<PromoPremiumScheduler> trackerProvider;

    private final Provider<CallScreeningRoleChecker> userProvider;

    private final Provider<CallerIdOverlayManager> sessionProvider;

    private final Provider<CallerGridManager> flagsProvider;

    /**
     * No dependency is resolved here; each provider is first called in get().
     */
    public AnalyticsUserFlagsManagerFactory(Provider<Context> contextProvider,
            Provider<AnalyticsTracker> appConfigProvider,
            Provider<ClientPreferences> prefsProvider, Provider<PremiumManager> premiumProvider,
            Provider<RxEventBus> schedulersProvider,
            Provider<NotificationsManager> notificationsProvider,
            Provider<PromoPremiumScheduler> trackerProvider,
            Provider<CallScreeningRoleChecker> userProvider,
            Provider<CallerIdOverlayManager> sessionProvider,
            Provider<CallerGridManager> flagsProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.prefsProvider = prefsProvider;
        this.premiumProvider = premiumProvider;
        this.schedulersProvider = schedulersProvider;
        this.notificationsProvider = notificationsProvider;
        this.trackerProvider = trackerProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
        this.flagsProvider = flagsProvider;
    }

    public static AnalyticsUserFlagsManagerFactory create(Provider<Context> contextProvider,
            Provider<AnalyticsTracker> appConfigProvider,
            Provider<ClientPreferences> prefsProvider, Provider<PremiumManager> premiumProvider,
            Provider<RxEventBus> schedulersProvider,
            Provider<NotificationsManager> notificationsProvider,
            Provider<PromoPremiumScheduler> trackerProvider,
            Provider<CallScreeningRoleChecker> userProvider,
            Provider<CallerIdOverlayManager> sessionProvider,
            Provider<CallerGridManager> flagsProvider) {
        return new AnalyticsUserFlagsManagerFactory(contextProvider, appConfigProvider, prefsProvider, premiumProvider, schedulersProvider, notificationsProvider, trackerProvider, userProvider, sessionProvider, flagsProvider);
    }

    /**
     * The arguments are passed straight through in the manager constructor's order. All ten
     * parameter types differ, so a mismatched order fails to compile rather than silently swapping
     * values. Reordering the constructor still has to be mirrored here, in get(), and in this
     * factory's constructor and create.
     */
    public static AnalyticsUserFlagsManager newInstance(Context context,
            AnalyticsTracker appConfig, ClientPreferences prefs, PremiumManager premium,
            RxEventBus schedulers, NotificationsManager notifications,
            PromoPremiumScheduler tracker, CallScreeningRoleChecker user,
            CallerIdOverlayManager session, CallerGridManager flags) {
        return new AnalyticsUserFlagsManager(context, appConfig, prefs, premium, schedulers, notifications, tracker, user, session, flags);
    }

    @Override
    public AnalyticsUserFlagsManager get() {
        // Whether each dependency is shared or freshly made is decided by its provider, not by
        // this factory. This line only forwards the ten values in order.
        return newInstance(contextProvider.get(), appConfigProvider.get(), prefsProvider.get(), premiumProvider.get(), schedulersProvider.get(), notificationsProvider.get(), trackerProvider.get(), userProvider.get(), sessionProvider.get(), flagsProvider.get());
    }
}
