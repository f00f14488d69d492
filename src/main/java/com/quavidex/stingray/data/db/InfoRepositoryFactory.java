/*
 * Supplies InfoRepository through Dagger's Factory interface. Each get call resolves the
 * RealmDbProvider and builds a new repository, while newInstance builds one from a provider that
 * is already resolved.
 */
package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InfoRepositoryFactory implements Factory<InfoRepository> {
    private final Provider<RealmDbProvider> realmProvider;

    public InfoRepositoryFactory(Provider<RealmDbProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static InfoRepositoryFactory create(Provider<RealmDbProvider> realmProvider) {
        return new InfoRepositoryFactory(realmProvider);
    }

    public static InfoRepository newInstance(RealmDbProvider realmProvider) {
        return new InfoRepository(realmProvider);
    }

    @Override
    public InfoRepository get() {
        return newInstance(realmProvider.get());
    }
}
