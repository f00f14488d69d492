/*
 * Receives a broadcast, registers itself with a shared receiver registry, then cancels
 * notification 7005 and hands the intent to its post-call action.
 */
package com.quavidex.stingray.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavidex.stingray.registry.RegistryProvider;
import com.quavidex.stingray.registry.receivers.ReceiverRegistry;

public class PostCallNotificationHandler extends BroadcastReceiver {
    /**
     * Must be set before onReceive, which calls it without a null check.
     */
    PostCallAction postCallHandler;

    private ReceiverRegistry receiverRegistry;

    /**
     * Fetches the registry only once per instance.
     */
    public void initRegistry(Context context) {
        if (receiverRegistry == null) {
            receiverRegistry = RegistryProvider.getRegistry(context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        initRegistry(context);
        receiverRegistry.register(this);

        NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the service, neither the cancel nor the handler runs.
        if (notificationManager != null) {
            notificationManager.cancel(7005);
            postCallHandler.handle(context, intent);
        }
    }
}
