/*
 * Supplies RecentItemsRepository through Dagger's Factory interface. Each get call resolves the
 * RealmDbProvider and returns a new repository, so instances share nothing unless the provider
 * does.
 */
package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecentItemsRepositoryFactory implements Factory<RecentItemsRepository> {
    private final Provider<RealmDbProvider> realmProvider;

    public RecentItemsRepositoryFactory(Provider<RealmDbProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static RecentItemsRepositoryFactory create(Provider<RealmDbProvider> realmProvider) {
        return new RecentItemsRepositoryFactory(realmProvider);
    }

    public static RecentItemsRepository newInstance(RealmDbProvider realmProvider) {
        return new RecentItemsRepository(realmProvider);
    }

    @Override
    public RecentItemsRepository get() {
        return newInstance(realmProvider.get());
    }
}
