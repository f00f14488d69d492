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
 * Builds CallLogManager2, not a block manager, from thirteen dependencies. Field names do not
 * match their types: scheduleProvider supplies ReputationMapper, analyticsProvider supplies
 * DenyAllowListApi and ruleProvider supplies CallerIdRepository.
 */
public final class BlockManagerFactory implements vd.b_2<CallLogManager2> {
  private final vf.a_2<CallHistoryRepository> databaseProvider;

  private final vf.a_2<CallLogBuilder> blockListProvider;

  private final vf.a_2<ReputationMapper> scheduleProvider;

  private final vf.a_2<CallLogRawMapper> contactProvider;

  private final vf.a_2<CallLogDataSource> callLogProvider;

  private final vf.a_2<AppPreferences> preferencesProvider;

  private final vf.a_2<DenyAllowListApi> analyticsProvider;

  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<InfoRepository> eventProvider;

  private final vf.a_2<ClientPreferences> filterProvider;

  private final vf.a_2<CallerIdRepository> ruleProvider;

  private final vf.a_2<UserSettingsManager> sessionProvider;

  private final vf.a_2<CompositeBlockManager> compositeBlockProvider;

  /**
   * All thirteen parameter types differ, including the two repositories and the two preference
   * types. Reordering arguments is therefore caught at compile time.
   */
  public BlockManagerFactory(vf.a_2<CallHistoryRepository> databaseProvider,
      vf.a_2<CallLogBuilder> blockListProvider, vf.a_2<ReputationMapper> scheduleProvider,
      vf.a_2<CallLogRawMapper> contactProvider, vf.a_2<CallLogDataSource> callLogProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<DenyAllowListApi> analyticsProvider,
      vf.a_2<Context> contextProvider, vf.a_2<InfoRepository> eventProvider,
      vf.a_2<ClientPreferences> filterProvider, vf.a_2<CallerIdRepository> ruleProvider,
      vf.a_2<UserSettingsManager> sessionProvider,
      vf.a_2<CompositeBlockManager> compositeBlockProvider) {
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

  public static BlockManagerFactory create(vf.a_2<CallHistoryRepository> databaseProvider,
      vf.a_2<CallLogBuilder> blockListProvider, vf.a_2<ReputationMapper> scheduleProvider,
      vf.a_2<CallLogRawMapper> contactProvider, vf.a_2<CallLogDataSource> callLogProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<DenyAllowListApi> analyticsProvider,
      vf.a_2<Context> contextProvider, vf.a_2<InfoRepository> eventProvider,
      vf.a_2<ClientPreferences> filterProvider, vf.a_2<CallerIdRepository> ruleProvider,
      vf.a_2<UserSettingsManager> sessionProvider,
      vf.a_2<CompositeBlockManager> compositeBlockProvider) {
    return new BlockManagerFactory(databaseProvider, blockListProvider, scheduleProvider, contactProvider, callLogProvider, preferencesProvider, analyticsProvider, contextProvider, eventProvider, filterProvider, ruleProvider, sessionProvider, compositeBlockProvider);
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
