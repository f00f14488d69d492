package app.di.factory;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the GoogleApiClient binding from AuthModule. Each get() reads the Context again and calls the
 * module again, so nothing is cached here.
 */
public final class GoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public GoogleApiClientFactory(AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApiClient get() {
    return provideGoogleApiClient(module, contextProvider.get());
  }

  public static GoogleApiClientFactory create(AuthModule module, Provider<Context> contextProvider) {
    return new GoogleApiClientFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so null never reaches an injection
   * site.
   */
  public static GoogleApiClient provideGoogleApiClient(AuthModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApiClient(context));
  }
}
