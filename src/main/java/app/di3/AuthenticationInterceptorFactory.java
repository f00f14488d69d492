/*
 * Supplies the AuthenticationInterceptor that NetworkModule.createAuthHandler builds from six
 * collaborators: an AuthService, a ProductionInfoProvider, a PhoneNumberProvider, an
 * ApiInfoProvider, a TokenProvider and a ReportHandler. get() resolves each provider in that order
 * and passes the values by position through provideClientBuilder to the module. The result is
 * null-checked, and nothing is kept between calls, so every get() builds through the module again.
 */
package app.di3;

import app.auth.AuthService;
import app.device.PhoneNumberProvider;
import app.hiya.ApiInfoProvider;
import app.hiya.ProductionInfoProvider;
import app.hiya.TokenProvider;
import app.report.ReportHandler;

import app.network.http.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final NetworkModule module;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ProductionInfoProvider> productionInfoProvider;

  private final Provider<PhoneNumberProvider> phoneNumberProvider;

  /**
   * Yields the ApiInfoProvider passed as the fourth argument to createAuthHandler.
   */
  private final Provider<ApiInfoProvider> firebaseConfigProvider;

  /**
   * Yields the TokenProvider passed as the fifth argument to createAuthHandler.
   */
  private final Provider<TokenProvider> sessionChangeListenerProvider;

  /**
   * Yields the ReportHandler passed as the last argument to createAuthHandler.
   */
  private final Provider<ReportHandler> reportSubmitterProvider;

  public AuthenticationInterceptorFactory(NetworkModule module, Provider<AuthService> authServiceProvider,
      Provider<ProductionInfoProvider> productionInfoProvider,
      Provider<PhoneNumberProvider> phoneNumberProvider,
      Provider<ApiInfoProvider> firebaseConfigProvider,
      Provider<TokenProvider> sessionChangeListenerProvider,
      Provider<ReportHandler> reportSubmitterProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.productionInfoProvider = productionInfoProvider;
    this.phoneNumberProvider = phoneNumberProvider;
    this.firebaseConfigProvider = firebaseConfigProvider;
    this.sessionChangeListenerProvider = sessionChangeListenerProvider;
    this.reportSubmitterProvider = reportSubmitterProvider;
  }

  public static AuthenticationInterceptorFactory create(NetworkModule module,
      Provider<AuthService> authServiceProvider,
      Provider<ProductionInfoProvider> productionInfoProvider,
      Provider<PhoneNumberProvider> phoneNumberProvider,
      Provider<ApiInfoProvider> firebaseConfigProvider,
      Provider<TokenProvider> sessionChangeListenerProvider,
      Provider<ReportHandler> reportSubmitterProvider) {
    return new AuthenticationInterceptorFactory(module, authServiceProvider, productionInfoProvider, phoneNumberProvider, firebaseConfigProvider, sessionChangeListenerProvider, reportSubmitterProvider);
  }

  /**
   * Static form, usable without a factory instance. The parameters keep the field names, so
   * sessionChangeListenerProvider here is a TokenProvider value and reportSubmitterProvider a
   * ReportHandler value, not providers.
   */
  public static AuthenticationInterceptor provideClientBuilder(NetworkModule module,
      AuthService authService, ProductionInfoProvider productionInfoProvider,
      PhoneNumberProvider phoneNumberProvider, ApiInfoProvider firebaseConfigProvider,
      TokenProvider sessionChangeListenerProvider, ReportHandler reportSubmitterProvider) {
    return Preconditions.checkNotNullFromProvides(module.createAuthHandler(authService, productionInfoProvider, phoneNumberProvider, firebaseConfigProvider, sessionChangeListenerProvider, reportSubmitterProvider));
  }

  @Override
  public AuthenticationInterceptor get() {
    // Java evaluates these get() calls left to right, so if one provider throws, the later ones
    // are never resolved and no interceptor is built.
    return provideClientBuilder(module, authServiceProvider.get(), productionInfoProvider.get(), phoneNumberProvider.get(), firebaseConfigProvider.get(), sessionChangeListenerProvider.get(), reportSubmitterProvider.get());
  }
}
