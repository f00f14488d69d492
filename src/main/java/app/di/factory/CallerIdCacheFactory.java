/*
 * Returns the CallerIdCache from AppModule.provideCacheManager on each get(). It adds only
 * Dagger's non-null check on the module result and keeps no state beyond the module reference.
 */
package app.di.factory;

import com.quavidex.stingray.manager.CallerIdCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallerIdCacheFactory implements Factory<CallerIdCache> {
    private final AppModule component;

    public CallerIdCacheFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static CallerIdCacheFactory create(AppModule appModule) {
        return new CallerIdCacheFactory(appModule);
    }

    public static CallerIdCache provideManagerComponent(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCacheManager());
    }

    @Override
    public CallerIdCache get() {
        return provideManagerComponent(this.component);
    }
}
