/*
 * Static helper that sets a BlockedCallNotificationHandler's package-private actionHandler field
 * directly.
 */
package com.quavidex.stingray.notification;

public final class BlockedCallNotificationHandler_MembersInjector {
  public static void injectActionHandler(BlockedCallNotificationHandler instance, BlockedCallActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
