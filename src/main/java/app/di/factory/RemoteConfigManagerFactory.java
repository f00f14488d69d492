/*
 * Supplies a RemoteConfigManager from AppModule.provideRemoteConfigManager, which constructs a new
 * one from a Context, AppPreferences and RxEventBus on each call. The providers are resolved on
 * every get(), so unless the result is cached elsewhere each request yields a separate manager.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> preferencesProvider;
    /**
     * If this resolves through RxEventBusFactory, each get() gets a new event bus, so this manager
     * shares no bus with others unless the binding is cached.
     */
    private final Provider<RxEventBus> utilsProvider;

    public RemoteConfigManagerFactory(AppModule module, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider, Provider<RxEventBus> utilsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public RemoteConfigManager get() {
        // Context, preferences and event bus are resolved left to right and passed straight
        // through to the module.
        return proxyProvideRemoteConfigManager(this.module, this.contextProvider.get(), this.preferencesProvider.get(), this.utilsProvider.get());
    }

    public static RemoteConfigManagerFactory create(AppModule module, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider, Provider<RxEventBus> utilsProvider) {
        return new RemoteConfigManagerFactory(module, contextProvider, preferencesProvider, utilsProvider);
    }

    public static RemoteConfigManager proxyProvideRemoteConfigManager(AppModule instance, Context context, AppPreferences preferences, RxEventBus utils) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideRemoteConfigManager(context, preferences, utils));
    }
}
