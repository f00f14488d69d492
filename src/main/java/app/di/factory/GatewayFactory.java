package app.di.factory;

import app.account.data.AuthSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no provider inputs. AuthSession comes only from AppModule.provideAuthService, called anew on
 * each get().
 */
public final class GatewayFactory implements Factory<AuthSession> {
  private final AppModule module;

  public GatewayFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthSession get() {
    return provideGateway(module);
  }

  public static GatewayFactory create(AppModule module) {
    return new GatewayFactory(module);
  }

  public static AuthSession provideGateway(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService());
  }
}
