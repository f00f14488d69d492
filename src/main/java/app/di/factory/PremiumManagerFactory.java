/*
 * Builds a PremiumManager through ManagerModule.providePremiumManager from eight dependencies held
 * as providers. Each get() resolves all eight, in the order of the proxy's parameters, and hands
 * them to the static proxy, which applies the null check. The constructor and create take the
 * providers in that same order; several fields are named differently from their parameters, so
 * match them by type.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CrashlyticsTree;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.PromoPremiumScheduler;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PremiumManagerFactory implements Factory<PremiumManager> {
    private final ManagerModule module;
    private final Provider<Context> context;
    /**
     * Supplies the AppPreferences2 that the module receives as its settingsStore argument; if it
     * comes from AppModule.provideUserPreferences, it is backed by the encrypted store on API 23
     * and above when the key store opens, and by the legacy store otherwise.
     */
    private final Provider<AppPreferences2> preferences;
    private final Provider<RxEventBus> utils;
    /**
     * Supplies the ClientPreferences that the module receives as its localSettingsStore argument.
     */
    private final Provider<ClientPreferences> userPreferences;
    private final Provider<SelectManager> selectManager;
    /**
     * Supplies the CrashlyticsTree passed sixth; AppModule.provideSelectManager builds this type
     * from a Context and an InstanceIdStore.
     */
    private final Provider<CrashlyticsTree> crashlyticsTree;
    private final Provider<PromoPremiumScheduler> promoPremiumScheduler;
    private final Provider<AnalyticsTracker> analyticsTracker;

    public PremiumManagerFactory(ManagerModule module, Provider<Context> contextProvider, Provider<AppPreferences2> settingsStoreProvider, Provider<RxEventBus> utilsProvider, Provider<ClientPreferences> providesLocalSettingsStoreProvider, Provider<SelectManager> selectManagerProvider, Provider<CrashlyticsTree> crashlyticsTreeProvider, Provider<PromoPremiumScheduler> promoPremiumSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.context = contextProvider;
        this.preferences = settingsStoreProvider;
        this.utils = utilsProvider;
        this.userPreferences = providesLocalSettingsStoreProvider;
        this.selectManager = selectManagerProvider;
        this.crashlyticsTree = crashlyticsTreeProvider;
        this.promoPremiumScheduler = promoPremiumSchedulerProvider;
        this.analyticsTracker = analyticsTrackerProvider;
    }

    @Override
    public PremiumManager get() {
        // Providers are resolved left to right on every call; if one throws, the later ones are
        // not asked and the module is not called.
        return proxyProvidePremiumManager(this.module, this.context.get(), this.preferences.get(), this.utils.get(), this.userPreferences.get(), this.selectManager.get(), this.crashlyticsTree.get(), this.promoPremiumScheduler.get(), this.analyticsTracker.get());
    }

    public static PremiumManagerFactory create(ManagerModule module, Provider<Context> contextProvider, Provider<AppPreferences2> settingsStoreProvider, Provider<RxEventBus> utilsProvider, Provider<ClientPreferences> providesLocalSettingsStoreProvider, Provider<SelectManager> selectManagerProvider, Provider<CrashlyticsTree> crashlyticsTreeProvider, Provider<PromoPremiumScheduler> promoPremiumSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new PremiumManagerFactory(module, contextProvider, settingsStoreProvider, utilsProvider, providesLocalSettingsStoreProvider, selectManagerProvider, crashlyticsTreeProvider, promoPremiumSchedulerProvider, analyticsTrackerProvider);
    }

    public static PremiumManager proxyProvidePremiumManager(ManagerModule instance, Context context, AppPreferences2 settingsStore, RxEventBus utils, ClientPreferences localSettingsStore, SelectManager selectManager, CrashlyticsTree crashlyticsTree, PromoPremiumScheduler promoPremiumScheduler, AnalyticsTracker analyticsTracker) {
        // checkNotNull throws NullPointerException if the module returns null, so get() never
        // yields null.
        return Preconditions.checkNotNull(instance.providePremiumManager(context, settingsStore, utils, localSettingsStore, selectManager, crashlyticsTree, promoPremiumScheduler, analyticsTracker));
    }
}
