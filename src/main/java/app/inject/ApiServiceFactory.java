/*
 * Exposes AnalyticsProviderFactory.createTraceFactory as a Factory of TraceFactory. get()
 * delegates to the static provideApiService so that code holding only the module can get the
 * value. A null from createTraceFactory raises NullPointerException instead of reaching the places
 * it would be injected.
 */
package app.inject;

import app.callerid3.TraceFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TraceFactory from AnalyticsProviderFactory. It is unscoped, so every get() calls
 * createTraceFactory again.
 */
public final class ApiServiceFactory implements Factory<TraceFactory> {
    private final AnalyticsProviderFactory module;

    public ApiServiceFactory(AnalyticsProviderFactory module) {
        this.module = module;
    }

    @Override
    public TraceFactory get() {
        return provideApiService(module);
    }

    public static ApiServiceFactory create(AnalyticsProviderFactory module) {
        return new ApiServiceFactory(module);
    }

    public static TraceFactory provideApiService(AnalyticsProviderFactory module) {
        return Preconditions.checkNotNullFromProvides(module.createTraceFactory());
    }
}
