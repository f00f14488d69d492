package app.di3;

import app.select.ProviderOverrides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ProviderOverrides> {
    private final CoreModule module;

    public ConfigFactory(CoreModule module) {
        this.module = module;
    }

    public static ConfigFactory create(CoreModule module) {
        return new ConfigFactory(module);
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
