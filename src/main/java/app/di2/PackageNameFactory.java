package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the network's country ISO (named "country_iso_network") through ManagerModule.
 */
public final class PackageNameFactory implements Factory<String> {
    private final ManagerModule module;
    private final Provider<Context> contextProvider;

    public PackageNameFactory(ManagerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PackageNameFactory create(ManagerModule module, Provider<Context> contextProvider) {
        return new PackageNameFactory(module, contextProvider);
    }

    public static String provideNetworkCountryIso(ManagerModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkCountryIso(context));
    }

    @Override
    public String get() {
        return provideNetworkCountryIso(module, contextProvider.get());
    }
}
