/*
 * Produces a CrashlyticsTree by resolving a Context and an InstanceIdStore and passing both to
 * AppModule.provideSelectManager. The static method and get() share that single construction path.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.manager.CrashlyticsTree;
import com.quavidex.stingray.manager.InstanceIdStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CrashlyticsTreeFactory implements Factory<CrashlyticsTree> {
    private final AppModule component;

    private final Provider<Context> contextProvider;

    private final Provider<InstanceIdStore> instanceIdStoreProvider;

    public CrashlyticsTreeFactory(AppModule appModule, Provider<Context> provider, Provider<InstanceIdStore> provider2) {
        this.component = appModule;
        this.contextProvider = provider;
        this.instanceIdStoreProvider = provider2;
    }

    public static CrashlyticsTreeFactory create(AppModule appModule, Provider<Context> provider, Provider<InstanceIdStore> provider2) {
        return new CrashlyticsTreeFactory(appModule, provider, provider2);
    }

    /**
     * Takes ready instances so it can be called without providers. The module's result must not be
     * null, or Dagger's provides check throws.
     */
    public static CrashlyticsTree provideSignalManager(AppModule appModule, Context context, InstanceIdStore instanceIdStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSelectManager(context, instanceIdStore));
    }

    @Override
    public CrashlyticsTree get() {
        // Both providers are queried in argument order, Context first, on every call.
        return provideSignalManager(this.component, this.contextProvider.get(), this.instanceIdStoreProvider.get());
    }
}
