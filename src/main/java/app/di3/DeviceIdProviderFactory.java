package app.di3;

import android.content.Context;

import app.auth.UserIdentity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a UserIdentity that createDeviceIdProvider builds as a TelephonyCountryIsoDao, a new
 * one per get().
 */
public final class DeviceIdProviderFactory implements Factory<UserIdentity> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public DeviceIdProviderFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DeviceIdProviderFactory create(NetworkModule module,
            Provider<Context> contextProvider) {
        return new DeviceIdProviderFactory(module, contextProvider);
    }

    /**
     * A null from the module throws NullPointerException instead of being injected.
     */
    public static UserIdentity provideDeviceIdProvider(NetworkModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.createDeviceIdProvider(context));
    }

    @Override
    public UserIdentity get() {
        return provideDeviceIdProvider(module, contextProvider.get());
    }
}
