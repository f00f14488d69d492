package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SIM's country ISO (named "country_iso") through ManagerModule.
 */
public final class StringFactory implements Factory<String> {
    private final ManagerModule module;
    private final Provider<Context> contextProvider;

    public StringFactory(ManagerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StringFactory of(ManagerModule module, Provider<Context> contextProvider) {
        return new StringFactory(module, contextProvider);
    }

    public static String provideDeviceSimIso(ManagerModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceSimIso(context));
    }

    @Override
    public String get() {
        return provideDeviceSimIso(module, contextProvider.get());
    }
}
