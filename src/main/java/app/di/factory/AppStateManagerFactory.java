/*
 * Builds an AppStateManager on demand by pulling a Context, ClientPreferences and AnalyticsTracker
 * from their providers and passing them to ManagerModule.provideAppStateManager. The static
 * provideContextPrefs does the construction, so callers that already hold the instances can skip
 * the providers, while get() resolves the providers first.
 */
package app.di.factory;

import android.content.Context;

import app.analytics.AppStateManager;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppStateManagerFactory implements Factory<AppStateManager> {
    private final ManagerModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ClientPreferences> prefsProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public AppStateManagerFactory(ManagerModule managerModule, Provider<Context> provider, Provider<ClientPreferences> provider2, Provider<AnalyticsTracker> provider3) {
        this.module = managerModule;
        this.contextProvider = provider;
        this.prefsProvider = provider2;
        this.analyticsTrackerProvider = provider3;
    }

    public static AppStateManagerFactory create(ManagerModule managerModule, Provider<Context> provider, Provider<ClientPreferences> provider2, Provider<AnalyticsTracker> provider3) {
        return new AppStateManagerFactory(managerModule, provider, provider2, provider3);
    }

    /**
     * Dagger's provides-method null check rejects a null from the module, so a module that returns
     * null fails here rather than later at the consumer.
     */
    public static AppStateManager provideContextPrefs(ManagerModule managerModule, Context context, ClientPreferences clientPreferences, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideAppStateManager(context, clientPreferences, analyticsTracker));
    }

    @Override
    public AppStateManager get() {
        // Nothing is cached here: every call asks each provider again and calls the module again.
        return provideContextPrefs(this.module, this.contextProvider.get(), this.prefsProvider.get(), this.analyticsTrackerProvider.get());
    }
}
