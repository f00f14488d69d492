/*
 * Dagger factory that supplies a String taken from AppModule.provideAppVersionName on each get().
 * A null from the module raises a NullPointerException instead of being returned.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringFactory implements Factory<String> {
    private final AppModule module;

    public ConfigStringFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigStringFactory create(AppModule module) {
        return new ConfigStringFactory(module);
    }

    public static String provideConfigString(AppModule module) {
        return Preconditions.checkNotNull(module.provideAppVersionName());
    }

    @Override
    public String get() {
        return provideConfigString(this.module);
    }

}
