package app.di2;

import app.analytics2.AnalyticsLoggerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AnalyticsLoggerFactory through the module's provideAnalyticsManager.
 */
public final class ServiceFactory implements Factory<AnalyticsLoggerFactory> {
    private final AnalyticsModule module;

    public ServiceFactory(AnalyticsModule module) {
        this.module = module;
    }

    public static ServiceFactory create(AnalyticsModule module) {
        return new ServiceFactory(module);
    }


    public static AnalyticsLoggerFactory provideService(AnalyticsModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAnalyticsManager());
    }

    @Override
    public AnalyticsLoggerFactory get() {
        // Asks the module anew on every call.
        return provideService(this.module);
    }
}
