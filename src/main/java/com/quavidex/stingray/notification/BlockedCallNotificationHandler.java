/*
 * Broadcast receiver for blocked-call notification intents. On each broadcast it fetches the
 * service injector only once, has it fill actionHandler, then passes the intent to that handler.
 */
package com.quavidex.stingray.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.ServiceInjector;
import app.viewmodel.Injector;

public class BlockedCallNotificationHandler extends BroadcastReceiver {

  /**
   * Package-private so the members injector class can set it directly.
   */
  BlockedCallActionHandler actionHandler;
  private ServiceInjector receiverRegistry;

  public void injectDependencies(Context context) {
    if (receiverRegistry ==  null) {
      receiverRegistry = Injector.getServiceInjector(context);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectDependencies(context);
    receiverRegistry.injectBlockedCallNotificationHandler(this);
    actionHandler.handleIntent(context, intent);
  }
}
