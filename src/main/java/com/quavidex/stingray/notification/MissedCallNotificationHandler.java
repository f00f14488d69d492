/*
 * A broadcast receiver that first makes sure its dependencies are wired, then dismisses the
 * notification posted under id 7003, and finally passes the same context and intent to
 * callEventHandler.
 */
package com.quavidex.stingray.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavidex.stingray.injection.DependencyProvider;
import com.quavidex.stingray.injection.component.ReceiverRegistry;

public class MissedCallNotificationHandler extends BroadcastReceiver {
    /**
     * Has no assignment in this class; onReceive relies on receiverRegistry.inject(this) to fill
     * it before handle is called.
     */
    CallEventHandler callEventHandler;
    private ReceiverRegistry receiverRegistry;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before inject, because receiverRegistry is null the first time this instance
        // receives a broadcast.
        initDependencies(context);
        receiverRegistry.inject(this);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // dismiss the missed call notification
        notificationManager.cancel(7003);
        callEventHandler.handle(context, intent);

    }

    public void initDependencies(Context context) {
        // Fetches the registry only once for each receiver instance; later calls keep the stored
        // one.
        if (receiverRegistry == null) {
            receiverRegistry = DependencyProvider.getReceiverRegistry(context);
        }
    }
}
