/*
 * Supplies the Context from AppModule.provideContext with no caching: each get() asks the module
 * again, and a null Context fails Dagger's provides null check.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule component;

    public ContextFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static ContextFactory create(AppModule appModule) {
        return new ContextFactory(appModule);
    }

    public static Context provideContext(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(this.component);
    }
}
