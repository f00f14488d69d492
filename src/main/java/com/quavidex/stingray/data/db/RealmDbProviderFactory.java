/*
 * Supplies RealmDbProvider through Dagger's Factory interface. Each get call resolves the
 * RealmProvider and builds a new RealmDbProvider, and newInstance does so from a resolved one.
 */
package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealmDbProviderFactory implements Factory<RealmDbProvider> {
    private final Provider<RealmProvider> realmProvider;

    public RealmDbProviderFactory(Provider<RealmProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static RealmDbProviderFactory create(Provider<RealmProvider> realmProvider) {
        return new RealmDbProviderFactory(realmProvider);
    }

    public static RealmDbProvider newInstance(RealmProvider realmProvider) {
        return new RealmDbProvider(realmProvider);
    }

    @Override
    public RealmDbProvider get() {
        return newInstance(realmProvider.get());
    }
}
