/*
 * Dagger factory for GeeLogger. get() calls UiModule.provideGcListener, which returns a new
 * DefaultGeeLogger on every call, so no logger state carries over between calls to get().
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import logging.GeeLogger;

public final class GeeLoggerFactory implements Factory<GeeLogger> {
    private final UiModule module;

    public GeeLoggerFactory(UiModule module) {
        this.module = module;
    }

    public static GeeLoggerFactory create(UiModule module) {
        return new GeeLoggerFactory(module);
    }

    public static GeeLogger provideListener(UiModule module) {
        return Preconditions.checkNotNull(module.provideGcListener());
    }

    @Override
    public GeeLogger get() {
        return provideListener(this.module);
    }

}
