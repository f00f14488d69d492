/*
 * Dagger factory for BlockListDao. get asks the provider for a RealmDbProvider and passes it to
 * newInstance, so each call builds a new DAO. create and newInstance are static entry points for
 * callers holding a provider or a ready RealmDbProvider.
 */
package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BlockListDao_Factory implements Factory<BlockListDao> {

    private final Provider<RealmDbProvider> provider;

    public BlockListDao_Factory(Provider<RealmDbProvider> provider) {
        this.provider = provider;
    }

    public static BlockListDao_Factory create(Provider<RealmDbProvider> provider) {
        return new BlockListDao_Factory(provider);
    }

    public static BlockListDao newInstance(RealmDbProvider realmDbProvider) {
        return new BlockListDao(realmDbProvider);
    }

    @Override
    public BlockListDao get() {
        return newInstance(provider.get());
    }
}
