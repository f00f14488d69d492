package app.inject;

import app.callerid3.PerformanceManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PerformanceManager2 from AnalyticsProviderFactory. It is unscoped, so every get() calls
 * createAnalyticsTracker again.
 */
public final class ApiServiceFactory implements Factory<PerformanceManager2> {
    private final AnalyticsProviderFactory module;

    public ApiServiceFactory(AnalyticsProviderFactory module) {
        this.module = module;
    }

    @Override
    public PerformanceManager2 get() {
        return provideApiService(module);
    }

    public static ApiServiceFactory create(AnalyticsProviderFactory module) {
        return new ApiServiceFactory(module);
    }

    public static PerformanceManager2 provideApiService(AnalyticsProviderFactory module) {
        // A null tracker throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.createAnalyticsTracker());
    }
}
