/*
 * Builds an ExperimentManager through ManagerModule.provideExperimentManager from five
 * dependencies held as providers. The providers are stored at construction and only resolved
 * inside get(), so nothing they supply is created until an ExperimentManager is requested, and
 * each request resolves them again. The static proxy takes already-resolved values, letting a
 * caller that holds them skip the providers; create only wraps the constructor.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExperimentManagerFactory implements Factory<ExperimentManager> {
    private final ManagerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final Provider<ClientPreferences> preferenceStoreProvider;
    /**
     * Supplies the AnalyticsTracker that the module receives as its fourth argument.
     */
    private final Provider<AnalyticsTracker> settingsManagerProvider;
    private final Provider<RxEventBus> utilsProvider;

    public ExperimentManagerFactory(ManagerModule module, Provider<Context> contextProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ClientPreferences> preferenceStoreProvider, Provider<AnalyticsTracker> settingsManagerProvider, Provider<RxEventBus> utilsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public ExperimentManager get() {
        // Arguments are evaluated left to right, so the providers are asked in declaration order
        // and a throwing provider stops the later ones from being asked.
        return proxyProvideExperimentManager(this.module, this.contextProvider.get(), this.remoteConfigManagerProvider.get(), this.preferenceStoreProvider.get(), this.settingsManagerProvider.get(), this.utilsProvider.get());
    }

    public static ExperimentManagerFactory create(ManagerModule module, Provider<Context> contextProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ClientPreferences> preferenceStoreProvider, Provider<AnalyticsTracker> settingsManagerProvider, Provider<RxEventBus> utilsProvider) {
        return new ExperimentManagerFactory(module, contextProvider, remoteConfigManagerProvider, preferenceStoreProvider, settingsManagerProvider, utilsProvider);
    }

    public static ExperimentManager proxyProvideExperimentManager(ManagerModule instance, Context context, RemoteConfigManager remoteConfigManager, ClientPreferences preferenceStore, AnalyticsTracker settingsManager, RxEventBus utils) {
        // Throws NullPointerException if the module returns null, so no null ExperimentManager
        // escapes.
        return Preconditions.checkNotNull(instance.provideExperimentManager(context, remoteConfigManager, preferenceStore, settingsManager, utils));
    }
}
