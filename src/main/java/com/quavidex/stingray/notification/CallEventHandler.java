package com.quavidex.stingray.notification;

import android.content.Context;
import android.content.Intent;

import app.logging.Logger2;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.util.ContactActions;

/**
 * Acts on the missed-call notification (id 7003): a tap opens the app on the missed call's log
 * item, a dismissal only clears the missed-call count and number.
 */
public class CallEventHandler implements NotificationActionHandler {

  private final PrefSettings notificationStore;
  private final CallActionExecutor actionExecutor;
  private final AnalyticsTracker analyticsTracker;

  public CallEventHandler(PrefSettings notificationStore, CallActionExecutor actionExecutor, AnalyticsTracker analyticsTracker) {
    this.notificationStore = notificationStore;
    this.actionExecutor = actionExecutor;
    this.analyticsTracker = analyticsTracker;
  }

  private void clearState() {
    notificationStore.setSyncCount(0);
    notificationStore.setToken("");
  }

  @Override
  public void handle(Context context, CallLogItem item, String action) {
    if ("handle_missed_call_notification".equals(action)) {
      ContactActions.handleAction(context, item, notificationStore.getRetryCount(), MissedCallNotificationHandler.class.getName(), analyticsTracker);
    } else {
      Logger2.logFormattedError(new IllegalStateException("Invalid action: %s in class %s"), action, MissedCallNotificationHandler.class.getName());
    }
    clearState();
  }

  public void handle(Context context, Intent intent) {
    if ("delete_missed_call_notification".equals(intent.getAction())) {
      clearState();
      return;
    }
    actionExecutor.handleNotificationAction(intent.getStringExtra("NOTIFICATION_ITEM_PHONE"), intent.getAction(), this);
  }
}
