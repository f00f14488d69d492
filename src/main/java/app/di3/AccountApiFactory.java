/*
 * Supplies AccountApi to the injection graph: each get() resolves a Retrofit from its provider and
 * hands it to ApiServiceModule.createAccountApi, and the module's result is null-checked before it
 * is returned.
 */
package app.di3;

import app.api.AccountApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountApiFactory implements Factory<AccountApi> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountApiFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountApiFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AccountApiFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance; a null from createAccountApi throws NullPointerException
   * rather than reaching the caller.
   */
  public static AccountApi provideAccountApi(ApiServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createAccountApi(retrofit));
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(module, retrofitProvider.get());
  }
}
