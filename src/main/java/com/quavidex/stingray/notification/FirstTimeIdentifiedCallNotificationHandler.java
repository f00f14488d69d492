/*
 * Broadcast receiver for first-time identified call notification intents. It gets the service
 * injector once, injects actionHandler, cancels notification 7002, then hands the intent to that
 * handler.
 */
package com.quavidex.stingray.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.ServiceInjector;
import app.viewmodel.Injector;

public class FirstTimeIdentifiedCallNotificationHandler extends BroadcastReceiver {

  FirstTimeIdentifiedActionHandler actionHandler;
  private ServiceInjector receiverRegistry;

  public void injectDependencies(Context context) {
    if (receiverRegistry == null) {
      receiverRegistry = Injector.getServiceInjector(context);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectDependencies(context);

    receiverRegistry.injectFirstTimeIdentifiedCallNotificationHandler(this);
    NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancelled before the intent is handled, so the notification is removed for dismissal and
    // action intents alike.
    notifyManager.cancel(7002);

    actionHandler.handleIntent(context, intent);
  }
}
