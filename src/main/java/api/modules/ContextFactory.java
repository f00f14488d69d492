/*
 * An unscoped Dagger factory that hands out the Context returned by PlatformModule.getContext().
 * get() and the static provideContext share one path, and a null from the module fails with
 * NullPointerException instead of being injected.
 */
package api.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final PlatformModule module;

    public ContextFactory(PlatformModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextFactory create(PlatformModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(PlatformModule module) {
        return Preconditions.checkNotNullFromProvides(module.getContext());
    }
}
