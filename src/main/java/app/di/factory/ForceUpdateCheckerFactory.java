/*
 * Provides ForceUpdateChecker by resolving a RemoteConfigManager, passing it to
 * AppModule.provideFeatureToggles and null-checking the result.
 */
package app.di.factory;

import com.quavidex.stingray.ForceUpdateChecker;
import com.quavidex.stingray.manager.RemoteConfigManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ForceUpdateCheckerFactory implements Factory<ForceUpdateChecker> {
  private final AppModule module;

  private final Provider<RemoteConfigManager> managerProvider;

  public ForceUpdateCheckerFactory(AppModule module,
      Provider<RemoteConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ForceUpdateChecker get() {
    // The manager is resolved before the module call on every get(), so a failure in the manager
    // binding surfaces here before any checker is built.
    return provideRemoteConfig(module, managerProvider.get());
  }

  public static ForceUpdateCheckerFactory create(AppModule module,
      Provider<RemoteConfigManager> managerProvider) {
    return new ForceUpdateCheckerFactory(module, managerProvider);
  }

  /**
   * Static path also used by get(); throws NullPointerException when the module returns null.
   */
  public static ForceUpdateChecker provideRemoteConfig(AppModule instance,
      RemoteConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggles(manager));
  }
}
