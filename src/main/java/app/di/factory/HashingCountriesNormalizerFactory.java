/*
 * Builds a HashingCountriesNormalizer from a StringListProvider via
 * DataModule.provideDatabaseWrapper, which wraps that list source in a new normalizer each time
 * the module method runs.
 */
package app.di.factory;

import app.account.data.StringListProvider;
import com.quavidex.stingray.data.db.HashingCountriesNormalizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HashingCountriesNormalizerFactory implements Factory<HashingCountriesNormalizer> {
    private final DataModule module;

    /**
     * Supplies the StringListProvider; in DataModule that type is produced from a
     * RemoteConfigManager.
     */
    private final Provider<StringListProvider> remoteConfigWrapperProvider;

    public HashingCountriesNormalizerFactory(DataModule dataModule, Provider<StringListProvider> provider) {
        this.module = dataModule;
        this.remoteConfigWrapperProvider = provider;
    }

    public static HashingCountriesNormalizerFactory create(DataModule dataModule, Provider<StringListProvider> provider) {
        return new HashingCountriesNormalizerFactory(dataModule, provider);
    }

    /**
     * A null from the module throws through Dagger's provides null check.
     */
    public static HashingCountriesNormalizer provideDatabase(DataModule dataModule, StringListProvider stringListProvider) {
        return Preconditions.checkNotNullFromProvides(dataModule.provideDatabaseWrapper(stringListProvider));
    }

    @Override
    public HashingCountriesNormalizer get() {
        // Resolves the list source on each call, with no caching in this factory.
        return provideDatabase(this.module, this.remoteConfigWrapperProvider.get());
    }
}
