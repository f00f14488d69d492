/*
 * Produces the LocalRepository. Each get() resolves a TokenPreferences, an AuthApi and a
 * TokenProvider from stored providers and passes them to ServiceModule.provideLocalRepository.
 * That method reorders them for the LocalRepository constructor. This class holds no repository,
 * so each get() builds through the module again.
 */
package app.di3;

import app.hiya.TokenProvider;

import app.prefs.TokenPreferences;

import repository.LocalRepository;

import app.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalRepositoryFactory implements Factory<LocalRepository> {

  private final ServiceModule module;

  /**
   * syncProvider supplies the TokenPreferences, and converterProvider the TokenProvider. Field
   * names do not match the types.
   */
  private final Provider<TokenPreferences> syncProvider;

  /**
   * Whatever AuthApi binding feeds this provider decides which Retrofit the repository's API calls
   * go through.
   */
  private final Provider<AuthApi> authApiProvider;

  private final Provider<TokenProvider> converterProvider;

  public LocalRepositoryFactory(
      ServiceModule module,
      Provider<TokenPreferences> syncProvider,
      Provider<AuthApi> authApiProvider,
      Provider<TokenProvider> converterProvider) {
    this.module = module;
    this.syncProvider = syncProvider;
    this.authApiProvider = authApiProvider;
    this.converterProvider = converterProvider;
  }

  public static LocalRepositoryFactory create(
      ServiceModule module,
      Provider<TokenPreferences> syncProvider,
      Provider<AuthApi> authApiProvider,
      Provider<TokenProvider> converterProvider) {
    return new LocalRepositoryFactory(module, syncProvider, authApiProvider, converterProvider);
  }

  /**
   * Here createVerificationBeforePasswordUpdate is the TokenPreferences. The three parameter types
   * are distinct, so a misplaced argument will not compile.
   */
  public static LocalRepository provideLocalRepository(
      ServiceModule instance,
      TokenPreferences createVerificationBeforePasswordUpdate,
      AuthApi authApi,
      TokenProvider tokenProvider) {
    // The helper passes the arguments on in the order the module declares them. checkNotNull
    // throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideLocalRepository(createVerificationBeforePasswordUpdate, authApi, tokenProvider));
  }

  @Override
  public LocalRepository get() {
    // The order here is TokenPreferences, AuthApi, TokenProvider, matching
    // provideLocalRepository's parameters.
    return provideLocalRepository(module, syncProvider.get(), authApiProvider.get(), converterProvider.get());
  }
}
