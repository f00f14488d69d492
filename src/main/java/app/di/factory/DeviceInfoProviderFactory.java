/*
 * Creates a DeviceInfoProvider from a Context and an AuthSession through
 * ManagerModule.provideDeviceInfoProvider. Both are resolved on each get(), and the result is not
 * cached.
 */
package app.di.factory;

import android.content.Context;

import app.account.data.AuthSession;
import com.quavidex.stingray.manager.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
    private final ManagerModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AuthSession> authSessionProvider;

    public DeviceInfoProviderFactory(ManagerModule managerModule, Provider<Context> provider, Provider<AuthSession> provider2) {
        this.module = managerModule;
        this.contextProvider = provider;
        this.authSessionProvider = provider2;
    }

    public static DeviceInfoProviderFactory create(ManagerModule managerModule, Provider<Context> provider, Provider<AuthSession> provider2) {
        return new DeviceInfoProviderFactory(managerModule, provider, provider2);
    }

    /**
     * Static route for callers that hold resolved instances. The module's return value passes
     * through Dagger's provides null check, which throws on null.
     */
    public static DeviceInfoProvider provideContextManager(ManagerModule managerModule, Context context, AuthSession authSession) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideDeviceInfoProvider(context, authSession));
    }

    @Override
    public DeviceInfoProvider get() {
        // The Context is resolved before the AuthSession.
        return provideContextManager(this.module, this.contextProvider.get(), this.authSessionProvider.get());
    }
}
