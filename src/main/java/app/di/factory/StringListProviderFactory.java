/*
 * Supplies a StringListProvider by passing a RemoteConfigManager to
 * DataModule.provideRemoteConfigWrapper, which returns a HashedCountriesProvider under the
 * StringListProvider type.
 */
package app.di.factory;

import app.account.data.StringListProvider;
import com.quavidex.stingray.manager.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringListProviderFactory implements Factory<StringListProvider> {
    private final DataModule module;

    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

    public StringListProviderFactory(DataModule dataModule, Provider<RemoteConfigManager> provider) {
        this.module = dataModule;
        this.remoteConfigManagerProvider = provider;
    }

    public static StringListProviderFactory create(DataModule dataModule, Provider<RemoteConfigManager> provider) {
        return new StringListProviderFactory(dataModule, provider);
    }

    /**
     * A null result from the module fails Dagger's provides null check.
     */
    public static StringListProvider provideRemoteConfigWrapper(DataModule dataModule, RemoteConfigManager remoteConfigManager) {
        return Preconditions.checkNotNullFromProvides(dataModule.provideRemoteConfigWrapper(remoteConfigManager));
    }

    @Override
    public StringListProvider get() {
        // The RemoteConfigManager is resolved on each call, and nothing is cached here.
        return provideRemoteConfigWrapper(this.module, this.remoteConfigManagerProvider.get());
    }
}
