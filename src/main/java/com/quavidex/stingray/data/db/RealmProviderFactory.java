package com.quavidex.stingray.data.db;

import vd.b_2;
import vf.a_2;

/**
 * Each get() builds a new RealmDbProvider from the current realmProvider.get(); no instance is
 * cached here.
 */
public final class RealmProviderFactory implements b_2<RealmDbProvider> {
    private final a_2<RealmProvider> realmProvider;

    public RealmProviderFactory(a_2<RealmProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static RealmProviderFactory create(a_2<RealmProvider> realmProvider) {
        return new RealmProviderFactory(realmProvider);
    }

    public static RealmDbProvider newInstance(RealmProvider realmProvider) {
        return new RealmDbProvider(realmProvider);
    }

    @Override
    public RealmDbProvider get() {
        return newInstance(realmProvider.get());
    }
}
