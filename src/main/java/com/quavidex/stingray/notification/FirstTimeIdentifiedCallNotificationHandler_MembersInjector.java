package com.quavidex.stingray.notification;

import dagger.MembersInjector;

public final class FirstTimeIdentifiedCallNotificationHandler_MembersInjector implements MembersInjector<FirstTimeIdentifiedCallNotificationHandler> {
  /**
   * Sets actionHandler, which onReceive calls without checking for null.
   */
  public static void injectActionHandler(FirstTimeIdentifiedCallNotificationHandler instance,
      FirstTimeIdentifiedActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
