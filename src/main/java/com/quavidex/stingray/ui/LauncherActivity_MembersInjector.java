package com.quavidex.stingray.ui;

import app.analytics.AppStateManager;
import com.quavidex.stingray.data.db.PhoneNumberInfoProvider;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

public final class LauncherActivity_MembersInjector {
  /** Sets the activity's package-private @Inject fields, in their declaration order. */
  public static void injectMembers(LauncherActivity instance, PrefSettings appSettingsManager,
      AppStateManager launchStateManager, OnBoardingManager onboardingManager,
      PermissionHelper onBoardingNavigator, AccountManager userSessionManager,
      AnalyticsTracker analyticsManager, PremiumManager premiumManager,
      PhoneNumberInfoProvider contactRepository, RemoteConfigManager appConfig) {
    instance.appSettingsManager = appSettingsManager;
    instance.launchStateManager = launchStateManager;
    instance.onboardingManager = onboardingManager;
    instance.onBoardingNavigator = onBoardingNavigator;
    instance.userSessionManager = userSessionManager;
    instance.analyticsManager = analyticsManager;
    instance.premiumManager = premiumManager;
    instance.contactRepository = contactRepository;
    instance.appConfig = appConfig;
  }
}
