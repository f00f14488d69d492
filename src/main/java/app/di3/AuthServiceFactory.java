/*
 * Produces the AuthService. Eight providers supply a TokenPreferences, an AuthApi, a
 * JwsTokenProvider, a TokenProvider, an ApiInfoProvider, a Context, a TokenInfoMapper and a
 * SelectInfoListener. These go positionally into ServiceModule.provideRepository, which constructs
 * an AuthRepository. Field and parameter names in this class often differ from their types, so use
 * the declared types to tell which argument is which. Each get() resolves all eight again; nothing
 * is cached here.
 */
package app.di3;

import android.content.Context;

import app.auth.AuthService;
import app.context.TokenInfoMapper;
import app.hiya.ApiInfoProvider;
import app.hiya.JwsTokenProvider;
import app.hiya.TokenProvider;
import app.select.SelectInfoListener;

import app.prefs.TokenPreferences;

import app.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<AuthService> {
  private final ServiceModule module;

  /**
   * localRepositoryProvider supplies the TokenPreferences, not a LocalRepository.
   */
  private final Provider<TokenPreferences> localRepositoryProvider;

  /**
   * Its AuthApi comes from whichever AuthApi binding feeds this provider, such as AuthApiFactory.
   */
  private final Provider<AuthApi> authApiProvider;

  /**
   * tokenStoreProvider supplies the JwsTokenProvider and settingsProvider the TokenProvider. The
   * types differ, so exchanging the two is caught at compile time.
   */
  private final Provider<JwsTokenProvider> tokenStoreProvider;

  private final Provider<TokenProvider> settingsProvider;

  /**
   * cacheProvider supplies the ApiInfoProvider. connectivityProvider supplies the
   * TokenInfoMapper, and syncProvider the SelectInfoListener.
   */
  private final Provider<ApiInfoProvider> cacheProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TokenInfoMapper> connectivityProvider;

  private final Provider<SelectInfoListener> syncProvider;

  public AuthServiceFactory(
      ServiceModule module,
      Provider<TokenPreferences> localRepositoryProvider,
      Provider<AuthApi> authApiProvider,
      Provider<JwsTokenProvider> tokenStoreProvider,
      Provider<TokenProvider> settingsProvider,
      Provider<ApiInfoProvider> cacheProvider,
      Provider<Context> contextProvider,
      Provider<TokenInfoMapper> connectivityProvider,
      Provider<SelectInfoListener> syncProvider) {
    this.module = module;
    this.localRepositoryProvider = localRepositoryProvider;
    this.authApiProvider = authApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
    this.syncProvider = syncProvider;
  }

  public static AuthServiceFactory create(
      ServiceModule module,
      Provider<TokenPreferences> localRepositoryProvider,
      Provider<AuthApi> authApiProvider,
      Provider<JwsTokenProvider> tokenStoreProvider,
      Provider<TokenProvider> settingsProvider,
      Provider<ApiInfoProvider> cacheProvider,
      Provider<Context> contextProvider,
      Provider<TokenInfoMapper> connectivityProvider,
      Provider<SelectInfoListener> syncProvider) {
    return new AuthServiceFactory(module, localRepositoryProvider, authApiProvider, tokenStoreProvider, settingsProvider, cacheProvider, contextProvider, connectivityProvider, syncProvider);
  }

  /**
   * In this helper, createVerificationOnTokenAcquired is the TokenPreferences, preferences is the
   * ApiInfoProvider and sharedPreferences is the TokenInfoMapper.
   */
  public static AuthService provideRepository(
      ServiceModule instance,
      TokenPreferences createVerificationOnTokenAcquired,
      AuthApi authApi,
      JwsTokenProvider jwsTokenProvider,
      TokenProvider tokenProvider,
      ApiInfoProvider preferences,
      Context context,
      TokenInfoMapper sharedPreferences,
      SelectInfoListener syncScheduler) {
    // The arguments are forwarded in the module's own parameter order. checkNotNull throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideRepository(createVerificationOnTokenAcquired, authApi, jwsTokenProvider, tokenProvider, preferences, context, sharedPreferences, syncScheduler));
  }

  @Override
  public AuthService get() {
    // The providers are resolved left to right, in constructor order, before provideRepository
    // runs.
    return provideRepository(module, localRepositoryProvider.get(), authApiProvider.get(), tokenStoreProvider.get(), settingsProvider.get(), cacheProvider.get(), contextProvider.get(), connectivityProvider.get(), syncProvider.get());
  }
}
