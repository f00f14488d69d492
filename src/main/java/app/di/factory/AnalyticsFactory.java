/*
 * Supplies Analytics to the dependency graph by calling AppModule.provideAnalytics on every get(),
 * with no instance cached in this factory.
 */
package app.di.factory;

import analytics.Analytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<Analytics> {
  private final AppModule module;

  public AnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(module);
  }

  public static AnalyticsFactory create(AppModule module) {
    return new AnalyticsFactory(module);
  }

  /**
   * Static, so it can run without a factory instance; a null from the module throws
   * NullPointerException instead of being injected.
   */
  public static Analytics provideAnalytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
