package com.quavidex.stingray.injection.component;

import com.quavidex.stingray.notification.MissedCallNotificationHandler;

/**
 * The receiver entry point MissedCallNotificationHandler injects itself through; implemented by
 * DaggerAppComponent.
 */
public interface ReceiverRegistry {
  void inject(MissedCallNotificationHandler missedCallNotificationHandler);
}
