package com.quavidex.stingray.notification;

import dagger.MembersInjector;

public final class BlockedCallNotificationHandler_MembersInjector implements MembersInjector<BlockedCallNotificationHandler> {
  /**
   * Sets the package-private field that onReceive reads without a null check.
   */
  public static void injectActionHandler(BlockedCallNotificationHandler instance, BlockedCallActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
