package com.quavidex.stingray.notification;

public final class MissedCallNotificationHandler_MembersInjector {
  public static void injectCallEventHandler(MissedCallNotificationHandler instance, CallEventHandler callEventHandler) {
    instance.callEventHandler = callEventHandler;
  }
}
