/*
 * Static helper that writes a FirstTimeIdentifiedActionHandler straight into the receiver's
 * package-private actionHandler field.
 */
package com.quavidex.stingray.notification;

public final class FirstTimeIdentifiedCallNotificationHandler_MembersInjector {
  public static void injectActionHandler(FirstTimeIdentifiedCallNotificationHandler instance,
      FirstTimeIdentifiedActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
