/*
 * Supplies CallerIdRepository instances through Dagger's Factory interface. create wraps the two
 * providers, and each get call resolves them and builds a new repository. newInstance builds one
 * directly from a Lazy string and a RealmDbProvider that are already at hand.
 */
package com.quavidex.stingray.data.db;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallerIdRepositoryFactory implements Factory<CallerIdRepository> {
    private final Provider<String> stringProvider;
    private final Provider<RealmDbProvider> realmProvider;

    public CallerIdRepositoryFactory(Provider<String> stringProvider, Provider<RealmDbProvider> realmProvider) {
        this.stringProvider = stringProvider;
        this.realmProvider = realmProvider;
    }

    public static CallerIdRepositoryFactory create(Provider<String> stringProvider, Provider<RealmDbProvider> realmProvider) {
        return new CallerIdRepositoryFactory(stringProvider, realmProvider);
    }

    /**
     * Because the string arrives as a dagger.Lazy, it is resolved only when the repository first
     * asks for it.
     */
    public static CallerIdRepository newInstance(dagger.Lazy<String> stringProvider, RealmDbProvider realmProvider) {
        return new CallerIdRepository(stringProvider, realmProvider);
    }

    @Override
    public CallerIdRepository get() {
        // stringProvider goes through DoubleCheck.lazy instead of get(), so the repository receives a
        // dagger.Lazy<String>, not a resolved String.
        return newInstance(dagger.internal.DoubleCheck.lazy(stringProvider), realmProvider.get());
    }
}
