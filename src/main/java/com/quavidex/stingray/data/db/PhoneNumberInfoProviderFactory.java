/*
 * Supplies PhoneNumberInfoProvider instances. create wraps a RealmDbProvider provider, and each
 * get call resolves it and returns a new object. newInstance does the same from a dependency that
 * is already at hand.
 */
package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneNumberInfoProviderFactory implements Factory<PhoneNumberInfoProvider> {
    private final Provider<RealmDbProvider> realmProvider;

    public PhoneNumberInfoProviderFactory(Provider<RealmDbProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static PhoneNumberInfoProviderFactory create(Provider<RealmDbProvider> realmProvider) {
        return new PhoneNumberInfoProviderFactory(realmProvider);
    }

    public static PhoneNumberInfoProvider newInstance(RealmDbProvider realmProvider) {
        return new PhoneNumberInfoProvider(realmProvider);
    }

    @Override
    public PhoneNumberInfoProvider get() {
        return newInstance(realmProvider.get());
    }
}
