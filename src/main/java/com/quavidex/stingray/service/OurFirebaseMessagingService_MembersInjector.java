package com.quavidex.stingray.service;

import com.quavidex.stingray.features.utils.TwilioManager;
import com.quavidex.stingray.manager.PushTokenManager;
import com.quavidex.stingray.manager.UserSettingsManager;

/**
 * Sets the service's injected fields; they must be set before onMessageReceived or onNewToken.
 */
public final class OurFirebaseMessagingService_MembersInjector {
  public static void injectTokenManager(OurFirebaseMessagingService instance,
      PushTokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectDeviceUserInfoManager(OurFirebaseMessagingService instance,
      UserSettingsManager deviceUserInfoManager) {
    instance.deviceUserInfoManager = deviceUserInfoManager;
  }

  public static void injectTwilioManager(OurFirebaseMessagingService instance,
      TwilioManager twilioManager) {
    instance.twilioManager = twilioManager;
  }
}
