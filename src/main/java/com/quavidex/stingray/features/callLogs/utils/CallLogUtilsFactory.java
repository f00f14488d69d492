/*
 * Assembles CallLogUtils from ten collaborators: an Android Context, the saved-contacts source,
 * block-list and info data objects, settings and preference stores, a CallLogContactMatcher, a
 * CallLogBuilder and the composite block manager. get takes one value from each provider and
 * passes them by position to createCallLogUtils, which calls the constructor. CallLogPrefixFactory
 * and SavedContactsProviderFactory in this package produce the CallLogContactMatcher and
 * SavedContactsProvider types consumed here.
 */
package com.quavidex.stingray.features.callLogs.utils;

import android.content.Context;

import app.calllog.CallLogBuilder;

import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.db.InfoRepository;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.CompositeBlockManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogUtilsFactory implements Factory<CallLogUtils> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the SavedContactsProvider, the second constructor argument.
   */
  private final Provider<SavedContactsProvider> savedContactsProvider;

  private final Provider<BlockListDao> databaseProvider;

  private final Provider<UserSettingsManager> screenerManagerProvider;

  private final Provider<ClientPreferences> prefsProvider;

  /**
   * Supplies the CallLogContactMatcher, the same type that CallLogPrefixFactory produces. It is
   * the sixth constructor argument.
   */
  private final Provider<CallLogContactMatcher> callLogPrefixProvider;

  private final Provider<InfoRepository> contactDaoProvider;

  /**
   * Despite its analytics name, this provider yields a CallLogBuilder, which is passed as the
   * eighth argument.
   */
  private final Provider<CallLogBuilder> analyticsTrackerProvider;

  private final Provider<CompositeBlockManager> compositeBlockManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The constructor stores the ten providers unchanged. Nothing is resolved until get runs, so
   * building this factory creates none of the dependencies.
   */
  public CallLogUtilsFactory(Provider<Context> contextProvider,
      Provider<SavedContactsProvider> savedContactsProvider,
      Provider<BlockListDao> databaseProvider,
      Provider<UserSettingsManager> screenerManagerProvider,
      Provider<ClientPreferences> prefsProvider,
      Provider<CallLogContactMatcher> callLogPrefixProvider,
      Provider<InfoRepository> contactDaoProvider,
      Provider<CallLogBuilder> analyticsTrackerProvider,
      Provider<CompositeBlockManager> compositeBlockManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.savedContactsProvider = savedContactsProvider;
    this.databaseProvider = databaseProvider;
    this.screenerManagerProvider = screenerManagerProvider;
    this.prefsProvider = prefsProvider;
    this.callLogPrefixProvider = callLogPrefixProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.compositeBlockManagerProvider = compositeBlockManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static CallLogUtilsFactory create(Provider<Context> contextProvider,
      Provider<SavedContactsProvider> savedContactsProvider,
      Provider<BlockListDao> databaseProvider,
      Provider<UserSettingsManager> screenerManagerProvider,
      Provider<ClientPreferences> prefsProvider,
      Provider<CallLogContactMatcher> callLogPrefixProvider,
      Provider<InfoRepository> contactDaoProvider,
      Provider<CallLogBuilder> analyticsTrackerProvider,
      Provider<CompositeBlockManager> compositeBlockManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CallLogUtilsFactory(contextProvider, savedContactsProvider, databaseProvider, screenerManagerProvider, prefsProvider, callLogPrefixProvider, contactDaoProvider, analyticsTrackerProvider, compositeBlockManagerProvider, appPreferencesProvider);
  }

  /**
   * Parameter order must match the CallLogUtils constructor. Every parameter has a different type,
   * so a reordering is caught at compile time rather than silently passing the wrong object.
   */
  public static CallLogUtils createCallLogUtils(Context context,
      SavedContactsProvider savedContactsProvider, BlockListDao database,
      UserSettingsManager screenerManager, ClientPreferences prefs,
      CallLogContactMatcher callLogPrefix, InfoRepository contactDao,
      CallLogBuilder analyticsTracker, CompositeBlockManager compositeBlockManager,
      AppPreferences appPreferences) {
    return new CallLogUtils(context, savedContactsProvider, database, screenerManager, prefs, callLogPrefix, contactDao, analyticsTracker, compositeBlockManager, appPreferences);
  }

  /**
   * Resolves all ten providers in argument order, then builds a fresh CallLogUtils. If any
   * provider throws, the work stops before the constructor runs.
   */
  @Override
  public CallLogUtils get() {
    return createCallLogUtils(contextProvider.get(), savedContactsProvider.get(), databaseProvider.get(), screenerManagerProvider.get(), prefsProvider.get(), callLogPrefixProvider.get(), contactDaoProvider.get(), analyticsTrackerProvider.get(), compositeBlockManagerProvider.get(), appPreferencesProvider.get());
  }
}
