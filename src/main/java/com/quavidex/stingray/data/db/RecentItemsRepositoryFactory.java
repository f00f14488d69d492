package com.quavidex.stingray.data.db;

import vd.b_2;
import vf.a_2;

/**
 * Each get() creates a new RecentItemsRepository from the current realmProvider.get(); no instance
 * is shared.
 */
public final class RecentItemsRepositoryFactory implements b_2<RecentItemsRepository> {
    private final a_2<RealmDbProvider> realmProvider;

    public RecentItemsRepositoryFactory(a_2<RealmDbProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static RecentItemsRepositoryFactory create(a_2<RealmDbProvider> realmProvider) {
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
