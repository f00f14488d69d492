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
 * Builds CallLogManager2 from thirteen dependencies. Field names do not
 * match their types: scheduleProvider supplies ReputationMapper, analyticsProvider supplies
 * DenyAllowListApi and ruleProvider supplies CallerIdRepository.
 */
public final class CallLogManager2Factory implements dagger.internal.Factory<CallLogManager2> {
  private final javax.inject.Provider<CallHistoryRepository> databaseProvider;

  private final javax.inject.Provider<CallLogBuilder> blockListProvider;

  private final javax.inject.Provider<ReputationMapper> scheduleProvider;

  private final javax.inject.Provider<CallLogRawMapper> contactProvider;

  private final javax.inject.Provider<CallLogDataSource> callLogProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<DenyAllowListApi> analyticsProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<InfoRepository> eventProvider;

  private final javax.inject.Provider<ClientPreferences> filterProvider;

  private final javax.inject.Provider<CallerIdRepository> ruleProvider;

  private final javax.inject.Provider<UserSettingsManager> sessionProvider;

  private final javax.inject.Provider<CompositeBlockManager> compositeBlockProvider;

  /**
   * All thirteen parameter types differ, including the two repositories and the two preference
   * types. Reordering arguments is therefore caught at compile time.
   */
  public CallLogManager2Factory(javax.inject.Provider<CallHistoryRepository> databaseProvider,
      javax.inject.Provider<CallLogBuilder> blockListProvider, javax.inject.Provider<ReputationMapper> scheduleProvider,
      javax.inject.Provider<CallLogRawMapper> contactProvider, javax.inject.Provider<CallLogDataSource> callLogProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<DenyAllowListApi> analyticsProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<InfoRepository> eventProvider,
      javax.inject.Provider<ClientPreferences> filterProvider, javax.inject.Provider<CallerIdRepository> ruleProvider,
      javax.inject.Provider<UserSettingsManager> sessionProvider,
      javax.inject.Provider<CompositeBlockManager> compositeBlockProvider) {
    this.databaseProvider = databaseProvider;
    this.blockListProvider = blockListProvider;
    this.scheduleProvider = scheduleProvider;
    this.contactProvider = contactProvider;
    this.callLogProvider = callLogProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.eventProvider = eventProvider;
    this.filterProvider = filterProvider;
    this.ruleProvider = ruleProvider;
    this.sessionProvider = sessionProvider;
    this.compositeBlockProvider = compositeBlockProvider;
  }

  @Override
  public CallLogManager2 get() {
    // Fetches all thirteen values on each call and constructs a new CallLogManager2. Callers
    // wanting one shared instance must keep the result.
    return newInstance(databaseProvider.get(), blockListProvider.get(), scheduleProvider.get(), contactProvider.get(), callLogProvider.get(), preferencesProvider.get(), analyticsProvider.get(), contextProvider.get(), eventProvider.get(), filterProvider.get(), ruleProvider.get(), sessionProvider.get(), compositeBlockProvider.get());
  }

  public static CallLogManager2Factory create(javax.inject.Provider<CallHistoryRepository> databaseProvider,
      javax.inject.Provider<CallLogBuilder> blockListProvider, javax.inject.Provider<ReputationMapper> scheduleProvider,
      javax.inject.Provider<CallLogRawMapper> contactProvider, javax.inject.Provider<CallLogDataSource> callLogProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<DenyAllowListApi> analyticsProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<InfoRepository> eventProvider,
      javax.inject.Provider<ClientPreferences> filterProvider, javax.inject.Provider<CallerIdRepository> ruleProvider,
      javax.inject.Provider<UserSettingsManager> sessionProvider,
      javax.inject.Provider<CompositeBlockManager> compositeBlockProvider) {
    return new CallLogManager2Factory(databaseProvider, blockListProvider, scheduleProvider, contactProvider, callLogProvider, preferencesProvider, analyticsProvider, contextProvider, eventProvider, filterProvider, ruleProvider, sessionProvider, compositeBlockProvider);
  }

  /**
   * The parameter order mirrors the CallLogManager2 constructor. Keep the two aligned when either
   * one changes.
   */
  public static CallLogManager2 newInstance(CallHistoryRepository database,
      CallLogBuilder blockList, ReputationMapper schedule, CallLogRawMapper contact,
      CallLogDataSource callLog, AppPreferences preferences, DenyAllowListApi analytics,
      Context context, InfoRepository event, ClientPreferences filter, CallerIdRepository rule,
      UserSettingsManager session, CompositeBlockManager compositeBlock) {
    return new CallLogManager2(database, blockList, schedule, contact, callLog, preferences, analytics, context, event, filter, rule, session, compositeBlock);
  }
}
