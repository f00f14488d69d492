package com.quavidex.stingray.ui.setting;

import com.quavidex.stingray.ForceUpdateChecker;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AuthTokenManager;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.NotificationsManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SettingsManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;

public final class DevSettingsFragment_MembersInjector {
  /** Sets the fragment's package-private fields, in their declaration order. */
  public static void injectMembers(DevSettingsFragment instance, AnalyticsTracker userManager,
      PremiumManager subscriptionManager, ForceUpdateChecker clientChecker,
      AppPreferences2 sessionCache, PrefSettings callLogRestorer, RxEventBus eventBus,
      CallerIdRepository callerIdRemover, PermissionHelper permissionChecker,
      PremiumManager premiumStore, AuthTokenManager authenticator, SettingsManager settings,
      NotificationsManager notificationHelper, FeedbackManager featureFlags,
      RemoteConfigManager remoteConfig, AppPreferences2 selectModeStore) {
    instance.userManager = userManager;
    instance.subscriptionManager = subscriptionManager;
    instance.clientChecker = clientChecker;
    instance.sessionCache = sessionCache;
    instance.callLogRestorer = callLogRestorer;
    instance.eventBus = eventBus;
    instance.callerIdRemover = callerIdRemover;
    instance.permissionChecker = permissionChecker;
    instance.premiumStore = premiumStore;
    instance.authenticator = authenticator;
    instance.settings = settings;
    instance.notificationHelper = notificationHelper;
    instance.featureFlags = featureFlags;
    instance.remoteConfig = remoteConfig;
    instance.selectModeStore = selectModeStore;
  }
}
