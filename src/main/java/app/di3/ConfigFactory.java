package app.di3;

import app.select.Settings2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<Settings2> {
    private final CoreModule module;

    public ConfigFactory(CoreModule module) {
        this.module = module;
    }

    public static ConfigFactory create(CoreModule module) {
        return new ConfigFactory(module);
    }

    /**
     * Each call returns a different Settings2 instance. A null result throws NullPointerException.
     */
    public static Settings2 provideDefaultSettings(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.createDefaultSettings());
    }

    @Override
    public Settings2 get() {
        return provideDefaultSettings(module);
    }
}
