/*
 * Static helpers that assign each of seven dependencies straight into
 * PostCallNotificationActionReceiver's fields, one field per method. Several method names differ
 * from the fields they set, so the field names are the ones to rely on.
 */
package com.quavidex.stingray.notification;

import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.BlockListManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.UserReportSender;
import com.quavidex.stingray.util.RxEventBus;

import app.spam.SpamReportChecker;

public final class PostCallNotificationActionReceiver_MembersInjector {
  public static void injectAnalyticsTracker(PostCallNotificationActionReceiver instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Sets appSettingsManager with the PrefSettings.
   */
  public static void injectNotificationStore(PostCallNotificationActionReceiver instance,
      PrefSettings appSettingsManager) {
    instance.appSettingsManager = appSettingsManager;
  }

  /**
   * Sets customBlockManager from the BlockListManager.
   */
  public static void injectBlockRepository(PostCallNotificationActionReceiver instance,
      BlockListManager blockListManager) {
    instance.customBlockManager = blockListManager;
  }

  /**
   * Sets the RxEventBus field rxEventBus.
   */
  public static void injectSettings(PostCallNotificationActionReceiver instance,
      RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectAccountRepository(PostCallNotificationActionReceiver instance,
      AccountManager accountManager) {
    instance.userAccountManager = accountManager;
  }

  /**
   * Sets userFeedbackManager, a UserReportSender.
   */
  public static void injectPremiumManager(PostCallNotificationActionReceiver instance,
      UserReportSender userReportSender) {
    instance.userFeedbackManager = userReportSender;
  }

  /**
   * Sets userReportsExperiment, a SpamReportChecker.
   */
  public static void injectEventTracker(PostCallNotificationActionReceiver instance,
      SpamReportChecker spamReportChecker) {
    instance.userReportsExperiment = spamReportChecker;
  }
}
