/*
 * Supplies AuthSession by calling AppModule.provideAuthService on every get(); nothing is cached
 * in this factory.
 */
package app.di.factory;

import app.account.data.AuthSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthSessionFactory implements Factory<AuthSession> {
  private final AppModule module;

  public AuthSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthSession get() {
    return provideGateway(module);
  }

  public static AuthSessionFactory create(AppModule module) {
    return new AuthSessionFactory(module);
  }

  /**
   * Static, so it can build an AuthSession without a factory instance; a null from
   * provideAuthService throws NullPointerException.
   */
  public static AuthSession provideGateway(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService());
  }
}
