package com.galvanor.geoservices.checkin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galvanor.util.WPLog;

/**
 * Class that handles notifying the user of a status change.
 */
public class StatusNotifier {

    private Context context = null;
    /**
     * These fields are static, so ids are shared across all notifier instances. Ids cycle through
     * 0 to 5, so at most six checkin notifications are visible at once.
     */
    private static int notificationId = 0;
    private static int notificationLimit = 6;

    public StatusNotifier(Context contextNew) {
        this.context = contextNew;
    }

    public final void sendStatusBarNotification(DeferredCheckin details) {
        // details must be non-null. It is dereferenced here and again for the listing name.
        WPLog.debug("StatusNotifier", "Executing sendStatusBarNotification - for DeferredCheckin = " + details.toContentValues().toString());

        // Display messages in the status bar
        String tickerMessage = DeferredCheckinManager.getUiTicker();
        String message = DeferredCheckinManager.getUiTitle();
        String param = DeferredCheckinManager.getUiText() + " at " + details.getListingName();

        // Get a reference to the NotificationManager:
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Set Notification Icon in Status Bar
        int imageId = DeferredCheckinManager.getUiIcon();

        // Instantiate the Notification
        long when = System.currentTimeMillis();
        mNotificationManager.createNotificationChannel(new NotificationChannel("checkin", tickerMessage, NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, "checkin").setSmallIcon(imageId).setTicker(tickerMessage).setWhen(when);

        // This notification should be cleared when it is selected.
        builder.setAutoCancel(true);

        // Define the Notification's expanded message and Intent:
        Intent notificationIntent = new Intent(context, DeferredCheckinManager.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification mCheckinNotification = builder.setContentTitle(message).setContentText(param).setContentIntent(contentIntent).build();

        // Pass the Notification to the NotificationManager
        mNotificationManager.notify(notificationId, mCheckinNotification);
        // Posting with an id already in use replaces that notification. For example, after id 5
        // the counter reaches 6, wraps to 0, and the seventh checkin replaces the first.
        notificationId++;
        if (notificationId >= notificationLimit) {
            notificationId %= notificationLimit;
        }
    }
}
