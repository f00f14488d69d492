/*
 * Declares what an object graph hands out: two inject methods, a builder, and getters for
 * managers, preference stores, event buses, the database provider, image loading and a few
 * strings. DaggerAppInjector holds one instance and reads it in two ways: its create methods call
 * getters afresh on every injection, and its small Provider wrappers call one getter each time get
 * runs.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AppStateManager;
import app.di3.CoreModule;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.stingray.ForceUpdateChecker;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.HiyaInfoProvider;
import com.quavidex.stingray.data.db.RealmProvider;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AppsFlyerManager;
import com.quavidex.stingray.manager.AuthTokenManager;
import com.quavidex.stingray.manager.BlockListManager;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.CallLogSearchManager;
import com.quavidex.stingray.manager.CallerIdCache;
import com.quavidex.stingray.manager.CallerIdRepository;
import com.quavidex.stingray.manager.ContactInfoLoader;
import com.quavidex.stingray.manager.ContactSearcher;
import com.quavidex.stingray.manager.DataSourceIngestingAgent;
import com.quavidex.stingray.manager.PhoneEventManager;
import com.quavidex.stingray.manager.PhoneNumberEventProcessor;
import com.quavidex.stingray.manager.PostCallSurveyManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.PushTokenManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SpamReportManager;
import com.quavidex.stingray.manager.UserReportSender;
import com.quavidex.stingray.ui.common.error.ErrorAlertDialogFactory;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;
import com.squareup.picasso.Picasso;

/**
 * Objects this package draws on. DaggerAppInjector null-checks every getter it calls, so those must
 * return non-null. Several return types their names do not suggest: getUserUtils returns
 * RxEventBus, getWorkerStore returns AccountManager, getSettingsProvider returns StickyEventBus
 * and getAnalyticsTracker returns AppStateManager.
 */
public interface AppGraph {
  void injectApplication(HiyaApplication application);

  /**
   * A different type from getAppPreferences2; DaggerAppInjector reaches it both directly and
   * through its PreferenceProvider wrapper.
   */
  AppPreferences getPreferenceStore();

  DataSourceIngestingAgent getAgentIngester();

  SpamReportManager getSpamReportManager();

  CallerIdRepository getCallerIdRepository();

  AccountManager getWorkerStore();

  PhoneNumberEventProcessor getPhoneNumberEventProcessor();

  String getApiKey();

  /**
   * Feeds every RxEventBus argument in DaggerAppInjector, directly and through the wrapper stored
   * in its rxEventBusProvider field.
   */
  RxEventBus getUserUtils();

  String getAppName();

  AuthTokenManager getAuthTokenManager();

  BlockListManager getBlockListManager();

  /**
   * Returns AnalyticsTracker, a different type from the AppStateManager of getAnalyticsTracker;
   * the injector passes each to different constructor slots, so the two cannot be swapped.
   */
  AnalyticsTracker getTracker();

  ContactSearcher getContactSearcher();

  CallerIdCache getCallerIdCache();

  RemoteConfigManager getRemoteConfigManager();

  CallLogSearchManager getCallLogSearchManager();

  PushTokenManager getPushTokenManager();

  PhoneEventManager getPhoneEventManager();

  /**
   * DaggerAppInjector wraps this RealmProvider into a RealmDbProvider, both per call and through a
   * factory.
   */
  RealmProvider getDatabase();

  /**
   * Together with getContext, the only input to every ClientPreferences the injector builds.
   */
  SharedPreferences getSharedPreferences();

  void injectInfoProvider(HiyaInfoProvider provider);

  HiyaCallerId getCallerId();

  ContactInfoLoader getContactInfoLoader();

  PostCallSurveyManager getPostCallSurveyManager();

  Context getContext();

  UserReportSender getUserReportSender();

  CallLogManager2 getCallLogManager();

  Picasso picasso();

  AppsFlyerManager getAppsFlyerManager();

  AppStateManager getAnalyticsTracker();

  PremiumManager getPremiumManager();

  AppPreferences2 getAppPreferences2();

  StickyEventBus getSettingsProvider();

  ErrorAlertDialogFactory getErrorHandler();

  /**
   * Returns a ForceUpdateChecker, not a HiyaInfoProvider; a HiyaInfoProvider is only passed in,
   * through injectInfoProvider.
   */
  ForceUpdateChecker getInfoProvider();

  /**
   * This FlagState reaches CallerIdOverlayManager both directly and through the
   * FeatureFlagsProvider wrapper.
   */
  FlagState getFeatureUtils();

  com.quavidex.stingray.manager.UserSettingsManager getUserSettingsManager();
  com.quavidex.stingray.manager.CompositeBlockManager getCompositeBlockManager();

  com.quavidex.stingray.manager.LookupManager getLookupManager();

  com.quavidex.stingray.manager.CallerGridManager getCallerGridManager();

  /**
   * build returns an AppGraph; coreModule returns a Builder, so it can be chained before build.
   */
  interface Builder {
    AppGraph build();
    Builder coreModule(CoreModule coreModule);
  }

  // k23b: what the text-event job needs
  com.quavidex.stingray.data.db.SmsReader getSmsReader();

  com.quavidex.stingray.manager.ContactPresenceChecker getContactPresenceChecker();

  /** The country ISO the phone numbers are read in (the SIM's, else the device's). */
  String getCountryIso();
}
