package com.quavidex.stingray;

import android.content.Context;

import app.calllog.CallLogDisplayMapper;
import app.calllog.CallerIdMapper;
import app.calllog.IdentityTypeResolver;
import app.calllog.LocalNotificationBuilder;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.CallerIdRepository;
import com.quavidex.stingray.manager.CompositeBlockManager;
import com.quavidex.stingray.manager.ContactPresenceChecker;
import com.quavidex.stingray.manager.PostCallSurveyManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.util.RxEventBus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds CallLifecycleHandler from seventeen providers, bound by position. Several names do not
 * match what they supply: reportStoreProvider yields a CallerIdMapper, callLogManagerProvider an
 * AnalyticsTracker, and analyticsManagerProvider an AccountManager. Trust the declared type, not
 * the name. The order in the constructor, create, get and newInstance must stay in step with each
 * other and with the CallLifecycleHandler constructor.
 */
public final class CallLifecycleHandlerFactory implements Factory<CallLifecycleHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<CallerIdRepository> spamReportManagerProvider;

  private final Provider<CallerIdMapper> reportStoreProvider;

  private final Provider<LocalNotificationBuilder> telemetryClientProvider;

  private final Provider<CallLogDisplayMapper> configStoreProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  private final Provider<IdentityTypeResolver> sessionProvider;

  private final Provider<RxEventBus> dateUtilsProvider;

  private final Provider<CallLogManager2> featureFlagManagerProvider;

  private final Provider<CompositeBlockManager> compositeBlockManagerProvider;

  private final Provider<ContactPresenceChecker> reportManagerProvider;

  private final Provider<AnalyticsTracker> callLogManagerProvider;

  private final Provider<UserSettingsManager> contactManagerProvider;

  private final Provider<AccountManager> analyticsManagerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<CallerIdOverlayManager> settingsManagerProvider;

  private final Provider<PostCallSurveyManager> updateManagerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get()
   * runs.
   */
  public CallLifecycleHandlerFactory(Provider<Context> contextProvider,
      Provider<CallerIdRepository> spamReportManagerProvider,
      Provider<CallerIdMapper> reportStoreProvider,
      Provider<LocalNotificationBuilder> telemetryClientProvider,
      Provider<CallLogDisplayMapper> configStoreProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<IdentityTypeResolver> sessionProvider, Provider<RxEventBus> dateUtilsProvider,
      Provider<CallLogManager2> featureFlagManagerProvider,
      Provider<CompositeBlockManager> compositeBlockManagerProvider,
      Provider<ContactPresenceChecker> reportManagerProvider,
      Provider<AnalyticsTracker> callLogManagerProvider,
      Provider<UserSettingsManager> contactManagerProvider,
      Provider<AccountManager> analyticsManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<CallerIdOverlayManager> settingsManagerProvider,
      Provider<PostCallSurveyManager> updateManagerProvider) {
    this.contextProvider = contextProvider;
    this.spamReportManagerProvider = spamReportManagerProvider;
    this.reportStoreProvider = reportStoreProvider;
    this.telemetryClientProvider = telemetryClientProvider;
    this.configStoreProvider = configStoreProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.sessionProvider = sessionProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.compositeBlockManagerProvider = compositeBlockManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.callLogManagerProvider = callLogManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.disposablesProvider = disposablesProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
  }

  @Override
  public CallLifecycleHandler get() {
    return newInstance(contextProvider.get(), spamReportManagerProvider.get(), reportStoreProvider.get(), telemetryClientProvider.get(), configStoreProvider.get(), premiumManagerProvider.get(), sessionProvider.get(), dateUtilsProvider.get(), featureFlagManagerProvider.get(), compositeBlockManagerProvider.get(), reportManagerProvider.get(), callLogManagerProvider.get(), contactManagerProvider.get(), analyticsManagerProvider.get(), disposablesProvider.get(), settingsManagerProvider.get(), updateManagerProvider.get());
  }

  /**
   * Static form of the constructor, with the same parameter order.
   */
  public static CallLifecycleHandlerFactory create(Provider<Context> contextProvider,
      Provider<CallerIdRepository> spamReportManagerProvider,
      Provider<CallerIdMapper> reportStoreProvider,
      Provider<LocalNotificationBuilder> telemetryClientProvider,
      Provider<CallLogDisplayMapper> configStoreProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<IdentityTypeResolver> sessionProvider, Provider<RxEventBus> dateUtilsProvider,
      Provider<CallLogManager2> featureFlagManagerProvider,
      Provider<CompositeBlockManager> compositeBlockManagerProvider,
      Provider<ContactPresenceChecker> reportManagerProvider,
      Provider<AnalyticsTracker> callLogManagerProvider,
      Provider<UserSettingsManager> contactManagerProvider,
      Provider<AccountManager> analyticsManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<CallerIdOverlayManager> settingsManagerProvider,
      Provider<PostCallSurveyManager> updateManagerProvider) {
    return new CallLifecycleHandlerFactory(contextProvider, spamReportManagerProvider, reportStoreProvider, telemetryClientProvider, configStoreProvider, premiumManagerProvider, sessionProvider, dateUtilsProvider, featureFlagManagerProvider, compositeBlockManagerProvider, reportManagerProvider, callLogManagerProvider, contactManagerProvider, analyticsManagerProvider, disposablesProvider, settingsManagerProvider, updateManagerProvider);
  }

  /**
   * Builds from ready values, skipping the providers. The arguments are not checked and go
   * unchanged, in the same order, into a new CallLifecycleHandler on every call.
   */
  public static CallLifecycleHandler newInstance(Context context,
      CallerIdRepository spamReportManager, CallerIdMapper reportStore,
      LocalNotificationBuilder telemetryClient, CallLogDisplayMapper configStore,
      PremiumManager premiumManager, IdentityTypeResolver session, RxEventBus dateUtils,
      CallLogManager2 featureFlagManager, CompositeBlockManager compositeBlockManager,
      ContactPresenceChecker reportManager, AnalyticsTracker callLogManager,
      UserSettingsManager contactManager, AccountManager analyticsManager,
      CompositeDisposable disposables, CallerIdOverlayManager settingsManager,
      PostCallSurveyManager updateManager) {
    return new CallLifecycleHandler(context, spamReportManager, reportStore, telemetryClient, configStore, premiumManager, session, dateUtils, featureFlagManager, compositeBlockManager, reportManager, callLogManager, contactManager, analyticsManager, disposables, settingsManager, updateManager);
  }
}
