/*
 * Builds a CallerIdRepository through DatabaseModule.provideCallerIdRepository from a lazily
 * resolved String and an eagerly resolved RealmDbProvider, and rejects a null result.
 */
package app.di.factory;

import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.db.RealmDbProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallerIdRepositoryFactory implements Factory<CallerIdRepository> {
    private final DatabaseModule module;

    /**
     * Wrapped in a Lazy before use, so this provider is only queried when the repository first
     * asks for the String.
     */
    private final Provider<String> stringProvider;

    private final Provider<RealmDbProvider> realmDbProviderProvider;

    public CallerIdRepositoryFactory(DatabaseModule databaseModule, Provider<String> provider, Provider<RealmDbProvider> provider2) {
        this.module = databaseModule;
        this.stringProvider = provider;
        this.realmDbProviderProvider = provider2;
    }

    public static CallerIdRepositoryFactory create(DatabaseModule databaseModule, Provider<String> provider, Provider<RealmDbProvider> provider2) {
        return new CallerIdRepositoryFactory(databaseModule, provider, provider2);
    }

    public static CallerIdRepository provideDbStore(DatabaseModule databaseModule, Lazy<String> lazy, RealmDbProvider realmDbProvider) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideCallerIdRepository(lazy, realmDbProvider));
    }

    @Override
    public CallerIdRepository get() {
        // The Lazy comes from DoubleCheck, which runs stringProvider at most once per Lazy
        // instance and caches the value. The RealmDbProvider is fetched immediately, before the
        // module call.
        return provideDbStore(this.module, DoubleCheck.lazy(this.stringProvider), this.realmDbProviderProvider.get());
    }
}
