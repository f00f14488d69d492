package com.quavidex.stingray.registry.receivers;

import com.quavidex.stingray.notification.PostCallNotificationHandler;

/**
 * The receiver entry point PostCallNotificationHandler registers itself with; implemented by
 * DaggerAppComponent.
 */
public interface ReceiverRegistry {
  void register(PostCallNotificationHandler postCallNotificationHandler);
}
