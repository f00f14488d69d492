/*
 * Builds a PaywallManager through ManagerModule.providePaywallManager from seven dependencies held
 * as providers. The constructor and create take them in the same order as the proxy's arguments,
 * which is also the order get() resolves them in, while the fields are declared in a different
 * order that has no effect. Each get() resolves all seven again before the module is called.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.analytics.AppStateManager;

public final class PaywallManagerFactory implements Factory<PaywallManager> {
    private final ManagerModule module;

    private final Provider<PremiumManager> premiumManagerProvider;
    /**
     * Supplies the PrefSettings passed as the last module argument.
     */
    private final Provider<PrefSettings> subscriptionSettingsProvider;
    private final Provider<Context> context;
    /**
     * Supplies the RemoteConfigManager passed third; if it comes from RemoteConfigManagerFactory,
     * each resolution builds a new one through AppModule.
     */
    private final Provider<RemoteConfigManager> remoteConfigManager;

    private final Provider<RxEventBus> utilsProvider;
    /**
     * Supplies the AppPreferences passed fifth.
     */
    private final Provider<AppPreferences> preferencesProvider;

    /**
     * Supplies the AppStateManager that the module receives as its fourth, settings argument.
     */
    private final Provider<AppStateManager> settingsStoreProvider;

    public PaywallManagerFactory(ManagerModule module, Provider<Context> contextProvider, Provider<PremiumManager> premiumManagerProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<AppStateManager> settingsStoreProvider, Provider<AppPreferences> preferencesProvider, Provider<RxEventBus> utilsProvider, Provider<PrefSettings> subscriptionSettings) {
        this.module = module;
        this.context = contextProvider;
        this.premiumManagerProvider = premiumManagerProvider;
        this.remoteConfigManager = remoteConfigManagerProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.utilsProvider = utilsProvider;
        this.subscriptionSettingsProvider = subscriptionSettings;
    }

    @Override
    public PaywallManager get() {
        // Providers are resolved left to right on every call; if one throws, the later ones are
        // not asked and no PaywallManager is built.
        return proxyProvidePaywallManager(this.module, this.context.get(), this.premiumManagerProvider.get(), this.remoteConfigManager.get(), this.settingsStoreProvider.get(), this.preferencesProvider.get(), this.utilsProvider.get(), this.subscriptionSettingsProvider.get());
    }

    public static PaywallManagerFactory create(ManagerModule module, Provider<Context> contextProvider, Provider<PremiumManager> premiumManagerProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<AppStateManager> settingsStoreProvider, Provider<AppPreferences> preferencesProvider, Provider<RxEventBus> utilsProvider, Provider<PrefSettings> subscriptionSettings) {
        return new PaywallManagerFactory(module, contextProvider, premiumManagerProvider, remoteConfigManagerProvider, settingsStoreProvider, preferencesProvider, utilsProvider, subscriptionSettings);
    }

    public static PaywallManager proxyProvidePaywallManager(ManagerModule instance, Context context, PremiumManager premiumManager, RemoteConfigManager remoteConfigManager, AppStateManager settings, AppPreferences preferences, RxEventBus utils, PrefSettings prefSettings) {
        // checkNotNull throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.providePaywallManager(context, premiumManager, remoteConfigManager, settings, preferences, utils, prefSettings));
    }
}
