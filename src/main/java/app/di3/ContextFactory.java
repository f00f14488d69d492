/*
 * Dagger factory that supplies a Context through CoreModule.getContext. That method returns the
 * application context, not necessarily the Context the module was built with, and a null result
 * throws NullPointerException.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final CoreModule module;

    public ContextFactory(CoreModule module) {
        this.module = module;
    }

    public static ContextFactory create(CoreModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(CoreModule module) {
        return Preconditions.checkNotNullFromProvides(module.getContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
