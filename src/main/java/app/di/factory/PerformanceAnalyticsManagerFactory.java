/*
 * Dagger factory that supplies a PerformanceAnalyticsManager by calling
 * AppModule.providePerformanceAnalytics on each get(). The module call takes no arguments, and a
 * null result fails Preconditions.checkNotNull with a NullPointerException rather than being
 * handed on.
 */
package app.di.factory;

import com.quavidex.stingray.manager.PerformanceAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceAnalyticsManagerFactory implements Factory<PerformanceAnalyticsManager> {
    private final AppModule module;

    public PerformanceAnalyticsManagerFactory(AppModule module) {
        this.module = module;
    }

    public static PerformanceAnalyticsManagerFactory create(AppModule module) {
        return new PerformanceAnalyticsManagerFactory(module);
    }

    public static PerformanceAnalyticsManager providePerformanceAnalyticsManager(AppModule module) {
        return Preconditions.checkNotNull(module.providePerformanceAnalytics());
    }

    @Override
    public PerformanceAnalyticsManager get() {
        return providePerformanceAnalyticsManager(this.module);
    }

}
