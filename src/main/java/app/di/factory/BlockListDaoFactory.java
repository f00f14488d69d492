/*
 * Produces a BlockListDao for the dependency graph by taking a RealmDbProvider from its provider
 * and handing it to DatabaseModule.provideBlockListDao.
 */
package app.di.factory;

import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.db.RealmDbProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BlockListDaoFactory implements Factory<BlockListDao> {
    private final DatabaseModule module;

    private final Provider<RealmDbProvider> realmDbProviderProvider;

    public BlockListDaoFactory(DatabaseModule databaseModule, Provider<RealmDbProvider> provider) {
        this.module = databaseModule;
        this.realmDbProviderProvider = provider;
    }

    public static BlockListDaoFactory create(DatabaseModule databaseModule, Provider<RealmDbProvider> provider) {
        return new BlockListDaoFactory(databaseModule, provider);
    }

    /**
     * Static entry that accepts an already-resolved RealmDbProvider. A null return from the module
     * throws through Dagger's provides null check.
     */
    public static BlockListDao provideDbBinding(DatabaseModule databaseModule, RealmDbProvider realmDbProvider) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideBlockListDao(realmDbProvider));
    }

    @Override
    public BlockListDao get() {
        // Resolves the provider anew on each call, so whether DAOs share a RealmDbProvider depends
        // on that provider's scope.
        return provideDbBinding(this.module, this.realmDbProviderProvider.get());
    }
}
