package com.quavidex.stingray.data.db;

import vd.b_2;
import vf.a_2;

/**
 * Each get() creates a new PhoneNumberInfoProvider from the current realmProvider.get(); no
 * instance is shared.
 */
public final class PhoneNumberInfoProviderFactory implements b_2<PhoneNumberInfoProvider> {
    private final a_2<RealmDbProvider> realmProvider;

    public PhoneNumberInfoProviderFactory(a_2<RealmDbProvider> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public static PhoneNumberInfoProviderFactory create(a_2<RealmDbProvider> realmProvider) {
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
