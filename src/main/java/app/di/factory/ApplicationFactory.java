/*
 * Hands out the Application held by AppModule. Each get() goes through provideApplication with no
 * caching of its own, and a null from the module fails Dagger's provides null check.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ApplicationFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static ApplicationFactory create(AppModule appModule) {
        return new ApplicationFactory(appModule);
    }

    public static Application provideApplication(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideApplication());
    }

    @Override
    public Application get() {
        return provideApplication(this.module);
    }
}
