/*
 * Assembles a SelectManager by handing six inputs to ManagerModule.provideSelectManager: a
 * Context, AppPreferences2, ClientPreferences, an AuthTokenManager, an AnalyticsTracker and an
 * InstanceIdStore. get() resolves every provider in constructor order and forwards the results to
 * the static provideSelectManager, which applies Dagger's provides null check. The factory holds
 * only the module and provider references, so repeated get() calls repeat all six lookups and the
 * module call.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AuthTokenManager;
import com.quavidex.stingray.manager.InstanceIdStore;
import com.quavidex.stingray.manager.SelectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelectManagerFactory implements Factory<SelectManager> {
    private final ManagerModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences2> appPreferences2Provider;

    private final Provider<ClientPreferences> clientPreferencesProvider;

    private final Provider<AuthTokenManager> authTokenManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<InstanceIdStore> instanceIdStoreProvider;

    /**
     * Providers are stored by position: provider2 through provider6 map to AppPreferences2,
     * ClientPreferences, AuthTokenManager, AnalyticsTracker and InstanceIdStore. create passes
     * them through in that same order.
     */
    public SelectManagerFactory(ManagerModule managerModule, Provider<Context> provider, Provider<AppPreferences2> provider2, Provider<ClientPreferences> provider3, Provider<AuthTokenManager> provider4, Provider<AnalyticsTracker> provider5, Provider<InstanceIdStore> provider6) {
        this.module = managerModule;
        this.contextProvider = provider;
        this.appPreferences2Provider = provider2;
        this.clientPreferencesProvider = provider3;
        this.authTokenManagerProvider = provider4;
        this.analyticsTrackerProvider = provider5;
        this.instanceIdStoreProvider = provider6;
    }

    public static SelectManagerFactory create(ManagerModule managerModule, Provider<Context> provider, Provider<AppPreferences2> provider2, Provider<ClientPreferences> provider3, Provider<AuthTokenManager> provider4, Provider<AnalyticsTracker> provider5, Provider<InstanceIdStore> provider6) {
        return new SelectManagerFactory(managerModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Static entry for callers with resolved instances. It adds no logic beyond the null check on
     * the module result.
     */
    public static SelectManager provideSelectManager(ManagerModule managerModule, Context context, AppPreferences2 appPreferences2, ClientPreferences clientPreferences, AuthTokenManager authTokenManager, AnalyticsTracker analyticsTracker, InstanceIdStore instanceIdStore) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideSelectManager(context, appPreferences2, clientPreferences, authTokenManager, analyticsTracker, instanceIdStore));
    }

    @Override
    public SelectManager get() {
        // All six providers are resolved eagerly before the module runs. None is wrapped in a
        // Lazy, unlike the String inputs in the database and data factories.
        return provideSelectManager(this.module, this.contextProvider.get(), this.appPreferences2Provider.get(), this.clientPreferencesProvider.get(), this.authTokenManagerProvider.get(), this.analyticsTrackerProvider.get(), this.instanceIdStoreProvider.get());
    }
}
