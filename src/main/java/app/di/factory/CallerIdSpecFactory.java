/*
 * Exposes the CallerIdSpec returned by AppModule.provideCallerIdSettings. Each get() asks the
 * module again and throws through Dagger's provides null check if the module yields null.
 */
package app.di.factory;

import com.quavidex.client.callerid.CallerIdSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallerIdSpecFactory implements Factory<CallerIdSpec> {
    private final AppModule component;

    public CallerIdSpecFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static CallerIdSpecFactory create(AppModule appModule) {
        return new CallerIdSpecFactory(appModule);
    }

    public static CallerIdSpec provideCallerId(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCallerIdSettings());
    }

    @Override
    public CallerIdSpec get() {
        return provideCallerId(this.component);
    }
}
