package com.quavidex.stingray.notification;

import android.content.Context;
import android.content.Intent;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.util.ContactActions;

/**
 * Acts on the post-call notification (id 7005): call and text go to the number at once, any other
 * action opens the app on the call's log item.
 */
public class PostCallAction implements NotificationActionHandler {

  private final CallActionExecutor actionExecutor;
  private final AnalyticsTracker analyticsTracker;

  public PostCallAction(CallActionExecutor actionExecutor, AnalyticsTracker analyticsTracker) {
    this.actionExecutor = actionExecutor;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public void handle(Context context, CallLogItem item, String action) {
    ContactActions.handleAction(context, item, 1, PostCallNotificationHandler.class.getName(), analyticsTracker);
  }

  public void handle(Context context, Intent intent) {
    String phone = intent.getStringExtra("NOTIFICATION_ITEM_PHONE");
    if ("call_action".equals(intent.getAction())) {
      ContactActions.dial(context, phone);
    } else if ("text_action".equals(intent.getAction())) {
      ContactActions.sendText(phone, context);
    } else if (phone != null) {
      actionExecutor.handleNotificationAction(phone, intent.getAction(), this);
    }
  }
}
