package com.quavidex.stingray.data.db;

import vd.b_2;
import vf.a_2;

/**
 * Each get() builds a new CallerIdRepository.
 */
public final class StringKeyedProviderFactory implements b_2<CallerIdRepository> {
    private final a_2<String> stringProvider;
    private final a_2<RealmDbProvider> realmProvider;

    public StringKeyedProviderFactory(a_2<String> stringProvider, a_2<RealmDbProvider> realmProvider) {
        this.stringProvider = stringProvider;
        this.realmProvider = realmProvider;
    }

    public static StringKeyedProviderFactory create(a_2<String> stringProvider, a_2<RealmDbProvider> realmProvider) {
        return new StringKeyedProviderFactory(stringProvider, realmProvider);
    }

    public static CallerIdRepository newInstance(ud.a_2<String> stringProvider, RealmDbProvider realmProvider) {
        return new CallerIdRepository(stringProvider, realmProvider);
    }

    @Override
    public CallerIdRepository get() {
        // stringProvider goes through vd.a_2.a instead of get(), so the repository receives a
        // ud.a_2<String>, not a resolved String.
        return newInstance(vd.a_2.a(stringProvider), realmProvider.get());
    }
}
