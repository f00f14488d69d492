/*
 * Builds a FeedbackManager through ManagerModule.provideFeedbackManager from four dependencies
 * held as providers and resolved on each get(). The static proxy accepts the resolved values
 * directly and applies the null check; create only wraps the constructor.
 */
package app.di.factory;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedbackManagerFactory implements Factory<FeedbackManager> {
    private final ManagerModule module;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    /**
     * Supplies the SelectManager passed as the third module argument.
     */
    private final Provider<SelectManager> selectManagerProvider;
    /**
     * Supplies the RxEventBus passed last; if it comes from AppModule.provideStingrayUtil, each
     * resolution is a new bus, so events are shared only if the binding is cached.
     */
    private final Provider<RxEventBus> utilsProvider;

    public FeedbackManagerFactory(ManagerModule module, Provider<AppPreferences> preferencesProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<SelectManager> selectManagerProvider, Provider<RxEventBus> utilsProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.selectManagerProvider = selectManagerProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public FeedbackManager get() {
        // The four providers are resolved on every call, left to right, so the result reflects
        // whatever each provider returns at that time, new or shared.
        return proxyProvideFeedbackManager(this.module, this.preferencesProvider.get(), this.remoteConfigManagerProvider.get(), this.selectManagerProvider.get(), this.utilsProvider.get());
    }

    public static FeedbackManagerFactory create(ManagerModule module, Provider<AppPreferences> preferencesProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<SelectManager> selectManagerProvider, Provider<RxEventBus> utilsProvider) {
        return new FeedbackManagerFactory(module, preferencesProvider, remoteConfigManagerProvider, selectManagerProvider, utilsProvider);
    }

    public static FeedbackManager proxyProvideFeedbackManager(ManagerModule instance, AppPreferences preferences, RemoteConfigManager remoteConfigManager, SelectManager selectManager, RxEventBus utils) {
        // checkNotNull throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideFeedbackManager(preferences, remoteConfigManager, selectManager, utils));
    }
}
