/*
 * Creates a SignOutSession from three resolved dependencies through AuthModule. get() resolves the
 * AuthSession, then the GoogleApiClient, then the AuthService, because Java evaluates arguments
 * left to right, and then hands them to the module and null-checks the result. No session is kept
 * between calls.
 */
package app.di.factory;

import app.account.data.AuthSession;
import app.account.data.SignOutSession;
import app.auth.AuthService;
import com.google.android.gms.common.api.GoogleApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds SignOutSession through AuthModule.provideSignInService from an AuthSession, a GoogleApiClient and an
 * AuthService.
 */
public final class SignOutSessionFactory implements Factory<SignOutSession> {
  private final AuthModule module;

  /**
   * Resolved first in get(), so an exception from this binding stops the call before the client or
   * the service is requested.
   */
  private final Provider<AuthSession> gatewayProvider;

  /**
   * Supplies the GoogleApiClient; whether sessions share one client depends on this provider's
   * binding, not on this factory.
   */
  private final Provider<GoogleApiClient> clientProvider;

  private final Provider<AuthService> permissionProvider;

  public SignOutSessionFactory(AuthModule module, Provider<AuthSession> gatewayProvider,
      Provider<GoogleApiClient> clientProvider, Provider<AuthService> permissionProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.clientProvider = clientProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public SignOutSession get() {
    // All three providers are called again on every get(), including the GoogleApiClient provider.
    return provideRepository(module, gatewayProvider.get(), clientProvider.get(), permissionProvider.get());
  }

  public static SignOutSessionFactory create(AuthModule module,
      Provider<AuthSession> gatewayProvider, Provider<GoogleApiClient> clientProvider,
      Provider<AuthService> permissionProvider) {
    return new SignOutSessionFactory(module, gatewayProvider, clientProvider, permissionProvider);
  }

  /**
   * Static, so the same wiring can run without a factory instance; a null from
   * provideSignInService throws NullPointerException.
   */
  public static SignOutSession provideRepository(AuthModule instance, AuthSession gateway,
      GoogleApiClient client, AuthService permission) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignInService(gateway, client, permission));
  }
}
