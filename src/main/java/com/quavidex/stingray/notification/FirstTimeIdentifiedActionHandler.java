/*
 * Handles actions from the first-time identified call notification along the same path as the
 * blocked-call handler. handleIntent clears state on dismissal or asks CallActionExecutor to look
 * up a call log item for the number, and handle then dispatches on the action string. Save and
 * block each log a user_prompt_action analytics event before acting, and every handled action ends
 * by resetting the stored retry count.
 */
package com.quavidex.stingray.notification;

import android.content.Context;
import android.content.Intent;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.util.ContactActions;
import com.quavidex.stingray.util.analytics.Parameters;

import app.logging.Logger2;

public class FirstTimeIdentifiedActionHandler implements NotificationActionHandler {

    private final PrefSettings notificationStore;
    private final AnalyticsTracker analyticsTracker;
    private final CallActionExecutor actionExecutor;

    public FirstTimeIdentifiedActionHandler(PrefSettings notificationStore, AnalyticsTracker analyticsTracker, CallActionExecutor actionExecutor) {
        this.notificationStore = notificationStore;
        this.analyticsTracker = analyticsTracker;
        this.actionExecutor = actionExecutor;
    }

    /**
     * Resets only the stored retry count, unlike the blocked-call handler's reset of batch size
     * and user id.
     */
    private void clearState() {
        notificationStore.setRetryCount(0);
    }

    @Override
    public void handle(Context context, CallLogItem item, String action) {
        // Category and action are shared by both logged events; only the label differs per branch,
        // and the open action logs nothing here.
        Parameters.Builder analyticsBuilder = new Parameters.Builder()
            .setCategory("notification")
            .setAction("notification_action");

        if ("handle_first_time_call_notification".equals(action)) {
            ContactActions.handleAction(context, item, notificationStore.getBatchSize(), FirstTimeIdentifiedCallNotificationHandler.class.getName(), analyticsTracker);
        } else if ("save_first_time_identified_action".equals(action)) {
            analyticsBuilder.setLabel("save_to_contact");
            analyticsTracker.logEventWithParameters("user_prompt_action", analyticsBuilder.build());
            // Expects item.getIdentityData() to be non-null; a null would throw before clearState
            // runs.
            ContactActions.saveContact(item.getIdentityData().getName(), item.getPhone(), context);
        } else if ("block_first_time_identified_action".equals(action)) {
            analyticsBuilder.setLabel("block");
            analyticsTracker.logEventWithParameters("user_prompt_action", analyticsBuilder.build());
            // Starts a second asynchronous request on the executor, so clearState below runs
            // before the block completes.
            actionExecutor.blockNumber(item.getPhone(), context);
        } else {
            Logger2.logFormattedError(new IllegalStateException("Invalid action: %s in class %s"), action, FirstTimeIdentifiedCallNotificationHandler.class.getName());
        }

        clearState();
    }

    public void handleIntent(Context context, Intent intent) {
        if ("delete_first_time_call_notification".equals(intent.getAction())) {
            clearState();
            return;
        }
        final String phoneNumber = intent.getStringExtra("NOTIFICATION_ITEM_PHONE");
        actionExecutor.handleNotificationAction(phoneNumber, intent.getAction(), this);
    }
}
