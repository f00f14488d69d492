/*
 * Supplies a RetirementRecordInterceptor. Each get() resolves SharedPreferences from its provider
 * and passes it to NetworkModule.createSettingsStore through a static helper.
 */
package app.di3;

import android.content.SharedPreferences;

import app.network.interceptor.RetirementRecordInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetirementRecordInterceptorFactory implements Factory<RetirementRecordInterceptor> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public RetirementRecordInterceptorFactory(NetworkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static RetirementRecordInterceptorFactory create(NetworkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new RetirementRecordInterceptorFactory(module, preferencesProvider);
  }

  public static RetirementRecordInterceptor provideSettings(NetworkModule instance, SharedPreferences preferences) {
    // The helper is named provideSettings and the module method createSettingsStore, but the
    // result is a RetirementRecordInterceptor. A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.createSettingsStore(preferences));
  }

  @Override
  public RetirementRecordInterceptor get() {
    // The module runs again on every get(), so this class does not keep one shared interceptor.
    return provideSettings(module, preferencesProvider.get());
  }
}
