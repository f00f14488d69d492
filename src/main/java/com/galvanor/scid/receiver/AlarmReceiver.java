/*
 * Turns an alarm broadcast into a user notification. When the intent has the send-notification
 * category, its title, message and request-code extras are passed to a Notifier built from the
 * receiving context.
 */
package com.galvanor.scid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvanor.cid.notifications.Notifier;

public class AlarmReceiver extends BroadcastReceiver {
    private Notifier notifier;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new Notifier is built on every broadcast and replaces the field's previous value.
        notifier = new Notifier(context);
        if (intent.hasCategory("com.galvanor.scid.intent.category.SEND_NOTIFICATION")) {
            String title = intent.getStringExtra("INTENT_EXTRA_ONBOARDING_PROMOTION_NOTIFICATION_TITLE_KEY");
            String text = intent.getStringExtra("INTENT_EXTRA_ONBOARDING_PROMOTION_NOTIFICATION_MESSAGE_KEY");
            // Defaults to 0 when the extra is absent; a missing title or text extra arrives as
            // null.
            int requestCode = intent.getIntExtra("INTENT_EXTRA_NOTIFICATION_REQUEST_CODE_KEY", 0);
            notifier.sendNotification(title, text, requestCode);
        }
    }
}
