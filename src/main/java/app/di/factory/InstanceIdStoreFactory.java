/*
 * Provides InstanceIdStore from the Application via AppModule.provideStartupManager; each get()
 * resolves the Application and calls the module again.
 */
package app.di.factory;

import android.app.Application;

import com.quavidex.stingray.manager.InstanceIdStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InstanceIdStoreFactory implements Factory<InstanceIdStore> {
  private final AppModule module;

  /**
   * An Application rather than a plain Context is required here because that is the parameter type
   * of the module method.
   */
  private final Provider<Application> applicationProvider;

  public InstanceIdStoreFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InstanceIdStore get() {
    return provideApplicationManager(module, applicationProvider.get());
  }

  public static InstanceIdStoreFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new InstanceIdStoreFactory(module, applicationProvider);
  }

  /**
   * A null store from the module becomes a NullPointerException, so injection sites never receive
   * null.
   */
  public static InstanceIdStore provideApplicationManager(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartupManager(application));
  }
}
