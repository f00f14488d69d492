package com.quavidex.stingray.data.db;

import vd.b_2;
import vf.a_2;

/**
 * Each get() builds a new InfoRepository over the RealmDbProvider returned at that moment; nothing
 * is cached here.
 */
public final class DependentProviderFactory implements b_2<InfoRepository> {
    private final a_2<RealmDbProvider> realmProvider;

    public DependentProviderFactory(a_2<RealmDbProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static DependentProviderFactory create(a_2<RealmDbProvider> realmProvider) {
        return new DependentProviderFactory(realmProvider);
    }

    public static InfoRepository newInstance(RealmDbProvider realmProvider) {
        return new InfoRepository(realmProvider);
    }

    @Override
    public InfoRepository get() {
        return newInstance(realmProvider.get());
    }
}
