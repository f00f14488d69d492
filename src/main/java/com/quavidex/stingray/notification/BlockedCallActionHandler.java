/*
 * Handles intents from the blocked-call notification. handleIntent either clears stored
 * notification state when the notification is dismissed, or asks CallActionExecutor to look up a
 * call log item for the number in the intent. The executor then calls back into handle, which runs
 * the contact action for the one known action string and logs any other. handle resets the stored
 * state afterwards, whatever the action was.
 */
package com.quavidex.stingray.notification;

import android.content.Context;
import android.content.Intent;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.util.ContactActions;

import app.logging.Logger2;

public class BlockedCallActionHandler implements NotificationActionHandler {

  private final PrefSettings notificationStore;
  private final CallActionExecutor actionExecutor;
  private final AnalyticsTracker analyticsTracker;

  public BlockedCallActionHandler(
      PrefSettings notificationStore,
      CallActionExecutor actionExecutor,
      AnalyticsTracker analyticsManager
  ) {
    this.notificationStore = notificationStore;
    this.actionExecutor = actionExecutor;
    this.analyticsTracker = analyticsManager;
  }

  /**
   * Runs after every handled action and on dismissal, so both paths end with the batch size at 0
   * and the user id empty.
   */
  private void clearState() {
    notificationStore.setBatchSize(0);
    notificationStore.setUserId("");
  }

  @Override
  public void handle(Context context, CallLogItem item, String action) {
    if ("handle_blocked_call_notification".equals(action)) {
      // The stored sync count is passed along as the count argument for the contact action.
      ContactActions.handleAction(context, item, notificationStore.getSyncCount(), BlockedCallNotificationHandler.class.getName(), analyticsTracker);
    } else {
      Logger2.logFormattedError(new IllegalStateException("Invalid action: %s in class %s"), action, BlockedCallNotificationHandler.class.getName());
    }
    clearState();
  }

  public void handleIntent(Context context, Intent intent) {
    if ("delete_blocked_call_notification".equals(intent.getAction())) {
      clearState();
      return;
    }
    // A missing extra gives null, which fails handleNotificationAction's argument check with an
    // IllegalArgumentException.
    final String phoneNumber = intent.getStringExtra("NOTIFICATION_ITEM_PHONE");
    actionExecutor.handleNotificationAction(phoneNumber, intent.getAction(), this);
  }

}
