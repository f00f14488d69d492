/*
 * Dagger factory that supplies a HiyaInfoProvider from AppModule.provideHiyaInfoProvider, which
 * takes no arguments. The module is asked again on every get(), and a null result throws a
 * NullPointerException.
 */
package app.di.factory;

import com.quavidex.stingray.HiyaInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HiyaInfoProviderFactory implements Factory<HiyaInfoProvider> {
    private final AppModule module;

    public HiyaInfoProviderFactory(AppModule module) {
        this.module = module;
    }

    public static HiyaInfoProviderFactory create(AppModule module) {
        return new HiyaInfoProviderFactory(module);
    }

    public static HiyaInfoProvider provideHiyaInfoProvider(AppModule module) {
        return Preconditions.checkNotNull(module.provideHiyaInfoProvider());
    }

    @Override
    public HiyaInfoProvider get() {
        return provideHiyaInfoProvider(this.module);
    }

}
