/*
 * Dagger factory that asks CoreModule.createDefaultSettings for a ProviderOverrides on each get().
 * The override-aware CoreModule methods consult that object before falling back to
 * ClientInfoProvider.
 */
package app.di3;

import app.select.ProviderOverrides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderOverridesFactory implements Factory<ProviderOverrides> {
    private final CoreModule module;

    public ProviderOverridesFactory(CoreModule module) {
        this.module = module;
    }

    public static ProviderOverridesFactory create(CoreModule module) {
        return new ProviderOverridesFactory(module);
    }

    /**
     * Each call returns a different ProviderOverrides instance. A null result throws NullPointerException.
     */
    public static ProviderOverrides provideDefaultSettings(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.createDefaultSettings());
    }

    @Override
    public ProviderOverrides get() {
        return provideDefaultSettings(module);
    }
}
