/*
 * Declares five injection entry points for notification handlers and receivers. Each takes an
 * instance that already exists. DaggerAppComponent.Builder.build() returns this type.
 */
package app.di;

import com.quavidex.stingray.notification.BlockedCallNotificationHandler;
import com.quavidex.stingray.notification.FirstTimeIdentifiedCallNotificationHandler;
import com.quavidex.stingray.notification.NotificationReceiver;
import com.quavidex.stingray.notification.PostCallNotificationActionReceiver;
import com.quavidex.stingray.receiver.OnUpgradeReceiver;

public interface ServiceInjector {
  void injectFirstTimeIdentifiedCallNotificationHandler(
      FirstTimeIdentifiedCallNotificationHandler firstTimeIdentifiedCallNotificationHandler);

  /**
   * In DaggerAppComponent this sets a tracker and a PrefSettings on the receiver.
   */
  void injectOnUpgradeReceiver(OnUpgradeReceiver onUpgradeReceiver);

  void injectPostCallNotificationActionReceiver(
      PostCallNotificationActionReceiver postCallNotificationActionReceiver);

  void injectBlockedCallNotificationHandler(
      BlockedCallNotificationHandler blockedCallNotificationHandler);

  void injectNotificationReceiver(NotificationReceiver notificationReceiver);
}
