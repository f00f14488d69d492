/*
 * Supplies ExperimentManager to Dagger through its Factory interface. The constructor stores five
 * providers, and create is a static shortcut for it. get() resolves each of them on every call and
 * passes them to newInstance, which calls the manager's constructor. Each get() returns a new
 * manager.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.util.RxEventBus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExperimentManagerFactory implements Factory<ExperimentManager> {
    private final Provider<Context> contextProvider;

    private final Provider<RemoteConfigManager> remoteConfigProvider;

    private final Provider<ClientPreferences> prefsProvider;

    private final Provider<AnalyticsTracker> configProvider;

    private final Provider<RxEventBus> schedulersProvider;

    public ExperimentManagerFactory(Provider<Context> contextProvider,
            Provider<RemoteConfigManager> remoteConfigProvider,
            Provider<ClientPreferences> prefsProvider, Provider<AnalyticsTracker> configProvider,
            Provider<RxEventBus> schedulersProvider) {
        this.contextProvider = contextProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static ExperimentManagerFactory create(Provider<Context> contextProvider,
            Provider<RemoteConfigManager> remoteConfigProvider,
            Provider<ClientPreferences> prefsProvider, Provider<AnalyticsTracker> configProvider,
            Provider<RxEventBus> schedulersProvider) {
        return new ExperimentManagerFactory(contextProvider, remoteConfigProvider, prefsProvider, configProvider, schedulersProvider);
    }

    /**
     * The five parameter types differ, so the argument order is checked by the compiler. Any
     * change to ExperimentManager's constructor must be repeated here and in get().
     */
    public static ExperimentManager newInstance(Context context,
            RemoteConfigManager remoteConfig, ClientPreferences prefs, AnalyticsTracker config,
            RxEventBus schedulers) {
        return new ExperimentManager(context, remoteConfig, prefs, config, schedulers);
    }

    @Override
    public ExperimentManager get() {
        // Every provider is queried on each call, so sharing of instances is left to the
        // providers.
        return newInstance(contextProvider.get(), remoteConfigProvider.get(), prefsProvider.get(), configProvider.get(), schedulersProvider.get());
    }
}
