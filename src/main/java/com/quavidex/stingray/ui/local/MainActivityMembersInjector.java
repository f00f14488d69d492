/*
 * Copies each MainActivity dependency into its own field, one static setter per field, with no
 * checks: a null is written as given, and a second call replaces the earlier value. Setters are
 * matched by parameter type and target field, which often differ from the method names. Three
 * fields receive dagger.Lazy wrappers, so those managers are obtained later, when the activity
 * first asks for them, rather than during injection. Each setter writes a different field and
 * reads none, so the order in which they run does not change the result.
 */
package com.quavidex.stingray.ui.local;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.DeepLinkingManager;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.HolidayPromoManager;
import com.quavidex.stingray.manager.LookupManager;
import com.quavidex.stingray.manager.NumberVerificationManager;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.PostCallSurveyManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.PushTokenManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.SimInfoProvider;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;

public final class MainActivityMembersInjector {
  /**
   * Matched by parameter type, not by name: the AppStateManager goes into the appStateManager
   * field.
   */
  public static void injectLogger(MainActivity instance, app.analytics.AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  public static void injectSubscriptionManager(MainActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Writes the AnalyticsTracker to analyticsTracker, the only field this setter touches.
   */
  public static void injectUserManager(MainActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectNotificationManager(MainActivity instance,
      NumberVerificationManager numberVerificationManager) {
    instance.numberVerificationManager = numberVerificationManager;
  }

  /**
   * Stores the dagger.Lazy wrapper itself, and no CallLogManager2 is fetched here. Nothing of that
   * manager is obtained while the activity is being injected.
   */
  public static void injectMainViewModelProvider(MainActivity instance,
      dagger.Lazy<CallLogManager2> lazyCallLogManager) {
    instance.lazyCallLogManager = lazyCallLogManager;
  }

  public static void injectPreferences(MainActivity instance, AppPreferences preferenceManager) {
    instance.preferences = preferenceManager;
  }

  public static void injectDeepLinkingManager(MainActivity instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  /**
   * The CallerIdOverlayManager argument is stored as callerIdOverlayManager, whatever the method
   * name suggests.
   */
  public static void injectBillingManager(MainActivity instance,
      CallerIdOverlayManager callerIdOverlayManager) {
    instance.callerIdOverlayManager = callerIdOverlayManager;
  }

  public static void injectSettingsManager(MainActivity instance,
      UserSettingsManager userSettingsManager) {
    instance.userSettingsManager = userSettingsManager;
  }

  public static void injectExperimentManager(MainActivity instance,
      ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }

  /**
   * Stored under featureToggles, so the activity reads this FlagState through that field.
   */
  public static void injectFeatureUtils(MainActivity instance, FlagState featureUtils) {
    instance.featureToggles = featureUtils;
  }

  public static void injectFeedbackManager(MainActivity instance,
      FeedbackManager feedbackManager) {
    instance.feedbackManager = feedbackManager;
  }

  public static void injectFragmentProvider(MainActivity instance,
      MainActivityFragmentProvider fragmentProvider) {
    instance.fragmentProvider = fragmentProvider;
  }

  /**
   * Keeps the Lazy wrapper, so HolidayPromoManager is obtained only when the activity first calls
   * get() on it, and that same instance is returned on later calls.
   */
  public static void injectRouterProvider(MainActivity instance,
      dagger.Lazy<HolidayPromoManager> lazyHolidayPromoManager) {
    instance.lazyHolidayPromoManager = lazyHolidayPromoManager;
  }

  public static void injectLookupManager(MainActivity instance, LookupManager lookupManager) {
    instance.lookupManager = lookupManager;
  }

  public static void injectOnBoardingManager(MainActivity instance,
      OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }

  public static void injectPaywallManager(MainActivity instance, PaywallManager paywallManager) {
    instance.paywallManager = paywallManager;
  }

  public static void injectOnboardingHelper(MainActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Same deferral as the other Lazy setters: PostCallSurveyManager is not obtained until
   * lazyPostCallSurveyManager.get() runs.
   */
  public static void injectSyncProvider(MainActivity instance,
      dagger.Lazy<PostCallSurveyManager> lazyPostCallSurveyManager) {
    instance.lazyPostCallSurveyManager = lazyPostCallSurveyManager;
  }

  public static void injectPremiumManager(MainActivity instance, PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectRemoteConfigManager(MainActivity instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectUtilsHelper(MainActivity instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSelectManager(MainActivity instance, SelectManager selectManager) {
    instance.selectManager = selectManager;
  }

  /**
   * Takes a plain String and stores it as countryCode; the type alone does not set it apart from
   * other String values, so the caller decides which string arrives.
   */
  public static void injectVersionName(MainActivity instance, String countryCode) {
    instance.countryCode = countryCode;
  }

  public static void injectAdsManager(MainActivity instance, SimInfoProvider simInfoProvider) {
    instance.simInfoProvider = simInfoProvider;
  }

  public static void injectPhoneUtils(MainActivity instance, StickyEventBus stickyEventBus) {
    instance.stickyEventBus = stickyEventBus;
  }

  public static void injectCallerIdManager(MainActivity instance,
      PushTokenManager pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  /**
   * The ErrorHandlingHelper ends up in errorDialogHelper, and the activity reaches it under that
   * name.
   */
  public static void injectErrorHandler(MainActivity instance,
      ErrorHandlingHelper errorHandler) {
    instance.errorDialogHelper = errorHandler;
  }
}
