package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new RealmDbProvider from the current realmProvider.get(); no instance is
 * cached here.
 */
public final class RealmProviderFactory implements Factory<RealmDbProvider> {
    private final Provider<RealmProvider> realmProvider;

    public RealmProviderFactory(Provider<RealmProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static RealmProviderFactory create(Provider<RealmProvider> realmProvider) {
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
