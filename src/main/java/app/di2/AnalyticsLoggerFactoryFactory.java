/*
 * Dagger factory that supplies an AnalyticsLoggerFactory by asking AnalyticsModule's
 * provideAnalyticsManager method. get() goes through the static provideService, so both entry
 * points share the same null check.
 */
package app.di2;

import app.analytics2.AnalyticsLoggerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsLoggerFactoryFactory implements Factory<AnalyticsLoggerFactory> {
    private final AnalyticsModule module;

    public AnalyticsLoggerFactoryFactory(AnalyticsModule module) {
        this.module = module;
    }

    public static AnalyticsLoggerFactoryFactory create(AnalyticsModule module) {
        return new AnalyticsLoggerFactoryFactory(module);
    }


    /**
     * Throws NullPointerException if the module method returns null, because Dagger rejects null
     * from non-nullable provides methods.
     */
    public static AnalyticsLoggerFactory provideService(AnalyticsModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAnalyticsManager());
    }

    @Override
    public AnalyticsLoggerFactory get() {
        return provideService(this.module);
    }
}
