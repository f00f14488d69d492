/*
 * Dagger factory that resolves a Context on each get() and passes it to
 * NetworkModule.createDeviceIdProvider, returning the CountryIsoDao that method builds.
 */
package app.di3;

import android.content.Context;

import app.auth.CountryIsoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CountryIsoDao that createDeviceIdProvider builds as a TelephonyCountryIsoDao, a new
 * one per get().
 */
public final class CountryIsoDaoFactory implements Factory<CountryIsoDao> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public CountryIsoDaoFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CountryIsoDaoFactory create(NetworkModule module,
            Provider<Context> contextProvider) {
        return new CountryIsoDaoFactory(module, contextProvider);
    }

    /**
     * The returned value is the CountryIsoDao from createDeviceIdProvider. A null from the module
     * throws NullPointerException.
     */
    public static CountryIsoDao provideDeviceIdProvider(NetworkModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.createDeviceIdProvider(context));
    }

    @Override
    public CountryIsoDao get() {
        // The Context provider is read again on every call.
        return provideDeviceIdProvider(module, contextProvider.get());
    }
}
