/*
 * Holds the construction logic that the factories in this package call. The API methods turn a
 * Retrofit into an interface implementation with Retrofit.create. Two methods instead wire
 * constructor arguments, for AuthRepository and for LocalRepository. The methods are
 * package-private, so only code in this package, such as the factories, can call them.
 */
package app.di3;

import android.content.Context;

import app.auth.AuthRepository;
import app.auth.AuthService;
import app.context.TokenInfoMapper;
import app.hiya.ApiInfoProvider;
import app.hiya.JwsTokenProvider;
import app.hiya.TokenProvider;
import app.select.SelectInfoListener;

import app.prefs.TokenPreferences;

import repository.LocalRepository;

import remote.MediaApi;
import remote.SyncApi;

import app.api.AuthApi;
import remote.IngestionApi;
import service.UserApi;

import retrofit2.Retrofit;

public class ServiceModule {

  /**
   * Each call to create returns a new implementation bound to the given Retrofit's client and
   * converters.
   */
  AuthApi provideAuthApi(Retrofit retrofit) {
    return retrofit.create(AuthApi.class);
  }

  /**
   * Parameter names differ from their types. apiService is the TokenPreferences, preferences is
   * the ApiInfoProvider and sharedPreferences is the TokenInfoMapper.
   */
  AuthService provideRepository(
      TokenPreferences apiService,
      AuthApi authApi,
      JwsTokenProvider jwsTokenProvider,
      TokenProvider tokenProvider,
	  ApiInfoProvider preferences,
      Context context,
      TokenInfoMapper sharedPreferences,
      SelectInfoListener syncScheduler
  ) {
    // The constructor order differs from this method's parameter order. Context goes first, and
    // the TokenPreferences goes fourth, after the JwsTokenProvider.
    return new AuthRepository(
        context,
        authApi,
        jwsTokenProvider,
        apiService,
        tokenProvider,
			preferences, sharedPreferences,
				syncScheduler
    );
  }

  SyncApi provideSyncApi(Retrofit retrofit) {
    return retrofit.create(SyncApi.class);
  }

  UserApi provideUserApi(Retrofit retrofit) {
    return retrofit.create(UserApi.class);
  }

  /**
   * authorizingService is the TokenPreferences and contributionsEventDao is the TokenProvider.
   */
  LocalRepository provideLocalRepository(TokenPreferences authorizingService, AuthApi authApi, TokenProvider contributionsEventDao) {
    // AuthApi goes first here, ahead of the TokenPreferences that arrives first as a parameter.
    return new LocalRepository(authApi, authorizingService, contributionsEventDao);
  }

  MediaApi provideMediaApi(Retrofit retro) {
    return retro.create(MediaApi.class);
  }

  /**
   * The method is named provideStatsApi but returns an IngestionApi. IngestionApiFactory calls it
   * under that name.
   */
  IngestionApi provideStatsApi(Retrofit retrofit) {
    return retrofit.create(IngestionApi.class);
  }
}
