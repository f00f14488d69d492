package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context handed to ManagerModule.
 */
public final class ContextFactory implements Factory<Context> {
    private final ManagerModule module;

    public ContextFactory(ManagerModule module) {
        this.module = module;
    }

    public static ContextFactory of(ManagerModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(ManagerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
