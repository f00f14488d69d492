/*
 * Supplies CallLogManager2 objects to Dagger by holding one javax.inject.Provider per constructor
 * argument and resolving all of them each time get runs. Control goes through create or the
 * constructor, which store the providers, then get, which reads every provider and passes the
 * values to newInstance, which calls the CallLogManager2 constructor. The providers are the only
 * state, and they are fixed after construction. All thirteen parameter types are distinct, so a
 * reordered argument in any of these signatures fails to compile instead of silently passing the
 * wrong object.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.db.CallHistoryRepository;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.db.CallLogDataSource;
import com.quavidex.stingray.data.db.InfoRepository;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.ClientPreferences;

import app.account.data.DenyAllowListApi;
import app.calllog.CallLogBuilder;
import app.calllog.CallLogRawMapper;
import app.calllog.ReputationMapper;

/**
 * Builds CallLogManager2 from thirteen dependencies.
 */
public final class CallLogManager2Factory implements dagger.internal.Factory<CallLogManager2> {
  /**
   * Supplies the first constructor argument; like every provider here, it is queried once per get
   * and never in the constructor.
   */
  private final javax.inject.Provider<CallHistoryRepository> callHistoryRepositoryProvider;

  private final javax.inject.Provider<CallLogBuilder> callLogBuilderProvider;

  private final javax.inject.Provider<ReputationMapper> reputationMapperProvider;

  private final javax.inject.Provider<CallLogRawMapper> callLogRawMapperProvider;

  private final javax.inject.Provider<CallLogDataSource> callLogDataSourceProvider;

  /**
   * AppPreferences and the ClientPreferences at the tenth position are separate types with
   * separate providers, and neither stands in for the other.
   */
  private final javax.inject.Provider<AppPreferences> appPreferencesProvider;

  private final javax.inject.Provider<DenyAllowListApi> denyAllowListApiProvider;

  /**
   * Supplies the Android Context, which is passed eighth, between the DenyAllowListApi and the
   * InfoRepository.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<InfoRepository> infoRepositoryProvider;

  private final javax.inject.Provider<ClientPreferences> clientPreferencesProvider;

  private final javax.inject.Provider<CallerIdRepository> callerIdRepositoryProvider;

  /**
   * UserSettingsManager and CompositeBlockManager are types from this package, passed twelfth and
   * thirteenth.
   */
  private final javax.inject.Provider<UserSettingsManager> userSettingsManagerProvider;

  private final javax.inject.Provider<CompositeBlockManager> compositeBlockManagerProvider;

  /**
   * Stores the thirteen providers without calling any of them, so building the factory creates no
   * dependency objects.
   */
  public CallLogManager2Factory(javax.inject.Provider<CallHistoryRepository> callHistoryRepositoryProvider,
      javax.inject.Provider<CallLogBuilder> callLogBuilderProvider, javax.inject.Provider<ReputationMapper> reputationMapperProvider,
      javax.inject.Provider<CallLogRawMapper> callLogRawMapperProvider, javax.inject.Provider<CallLogDataSource> callLogDataSourceProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider, javax.inject.Provider<DenyAllowListApi> denyAllowListApiProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<InfoRepository> infoRepositoryProvider,
      javax.inject.Provider<ClientPreferences> clientPreferencesProvider, javax.inject.Provider<CallerIdRepository> callerIdRepositoryProvider,
      javax.inject.Provider<UserSettingsManager> userSettingsManagerProvider,
      javax.inject.Provider<CompositeBlockManager> compositeBlockManagerProvider) {
    this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
    this.callLogBuilderProvider = callLogBuilderProvider;
    this.reputationMapperProvider = reputationMapperProvider;
    this.callLogRawMapperProvider = callLogRawMapperProvider;
    this.callLogDataSourceProvider = callLogDataSourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.denyAllowListApiProvider = denyAllowListApiProvider;
    this.contextProvider = contextProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.clientPreferencesProvider = clientPreferencesProvider;
    this.callerIdRepositoryProvider = callerIdRepositoryProvider;
    this.userSettingsManagerProvider = userSettingsManagerProvider;
    this.compositeBlockManagerProvider = compositeBlockManagerProvider;
  }

  @Override
  public CallLogManager2 get() {
    // Java evaluates these arguments left to right, so the providers run in field declaration
    // order. Each call yields a new CallLogManager2, and no instance is reused.
    return newInstance(callHistoryRepositoryProvider.get(), callLogBuilderProvider.get(), reputationMapperProvider.get(), callLogRawMapperProvider.get(), callLogDataSourceProvider.get(), appPreferencesProvider.get(), denyAllowListApiProvider.get(), contextProvider.get(), infoRepositoryProvider.get(), clientPreferencesProvider.get(), callerIdRepositoryProvider.get(), userSettingsManagerProvider.get(), compositeBlockManagerProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor, with the same thirteen-argument
   * order.
   */
  public static CallLogManager2Factory create(javax.inject.Provider<CallHistoryRepository> callHistoryRepositoryProvider,
      javax.inject.Provider<CallLogBuilder> callLogBuilderProvider, javax.inject.Provider<ReputationMapper> reputationMapperProvider,
      javax.inject.Provider<CallLogRawMapper> callLogRawMapperProvider, javax.inject.Provider<CallLogDataSource> callLogDataSourceProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider, javax.inject.Provider<DenyAllowListApi> denyAllowListApiProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<InfoRepository> infoRepositoryProvider,
      javax.inject.Provider<ClientPreferences> clientPreferencesProvider, javax.inject.Provider<CallerIdRepository> callerIdRepositoryProvider,
      javax.inject.Provider<UserSettingsManager> userSettingsManagerProvider,
      javax.inject.Provider<CompositeBlockManager> compositeBlockManagerProvider) {
    return new CallLogManager2Factory(callHistoryRepositoryProvider, callLogBuilderProvider, reputationMapperProvider, callLogRawMapperProvider, callLogDataSourceProvider, appPreferencesProvider, denyAllowListApiProvider, contextProvider, infoRepositoryProvider, clientPreferencesProvider, callerIdRepositoryProvider, userSettingsManagerProvider, compositeBlockManagerProvider);
  }

  /**
   * Bypasses the providers and calls the CallLogManager2 constructor directly, for callers that
   * already hold all thirteen objects.
   */
  public static CallLogManager2 newInstance(CallHistoryRepository callHistoryRepository,
      CallLogBuilder callLogBuilder, ReputationMapper reputationMapper, CallLogRawMapper callLogRawMapper,
      CallLogDataSource callLogDataSource, AppPreferences appPreferences, DenyAllowListApi denyAllowListApi,
      Context context, InfoRepository infoRepository, ClientPreferences clientPreferences, CallerIdRepository callerIdRepository,
      UserSettingsManager userSettingsManager, CompositeBlockManager compositeBlockManager) {
    return new CallLogManager2(callHistoryRepository, callLogBuilder, reputationMapper, callLogRawMapper, callLogDataSource, appPreferences, denyAllowListApi, context, infoRepository, clientPreferences, callerIdRepository, userSettingsManager, compositeBlockManager);
  }
}
