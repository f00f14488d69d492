/*
 * Assembles ContactDataSource from a Context, an RxEventBus, a String and a PermissionHelper via
 * DatabaseModule.provideContactDataSource. get() resolves the Context, the bus and the helper
 * immediately, but hands over the String only as a Lazy, so the data source decides when, or
 * whether, that value is computed. The Lazy keeps the String after its first read, so repeated
 * reads inside one data source reach the String provider only once.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.db.ContactDataSource;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactDataSourceFactory implements Factory<ContactDataSource> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxEventBus> utilProvider;

  /**
   * Never called directly in get(); it is read only through the Lazy built from it, which calls it
   * at most once per wrapper.
   */
  private final Provider<String> stringProvider;

  private final Provider<PermissionHelper> onboardingProvider;

  public ContactDataSourceFactory(DatabaseModule module, Provider<Context> contextProvider,
      Provider<RxEventBus> utilProvider, Provider<String> stringProvider,
      Provider<PermissionHelper> onboardingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilProvider = utilProvider;
    this.stringProvider = stringProvider;
    this.onboardingProvider = onboardingProvider;
  }

  @Override
  public ContactDataSource get() {
    // The string is passed lazily, so it is only resolved when first needed.
    return provideLocalStore(module, contextProvider.get(), utilProvider.get(), DoubleCheck.lazy(stringProvider), onboardingProvider.get());
  }

  public static ContactDataSourceFactory create(DatabaseModule module,
      Provider<Context> contextProvider, Provider<RxEventBus> utilProvider,
      Provider<String> stringProvider, Provider<PermissionHelper> onboardingProvider) {
    return new ContactDataSourceFactory(module, contextProvider, utilProvider, stringProvider, onboardingProvider);
  }

  /**
   * Takes Lazy<String> rather than String so the value stays deferred on this path too; a null
   * data source from the module throws NullPointerException.
   */
  public static ContactDataSource provideLocalStore(DatabaseModule instance,
      Context context, RxEventBus util, Lazy<String> string,
      PermissionHelper onboarding) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactDataSource(context, util, string, onboarding));
  }
}
