package com.quavidex.client.callerid.ui;

/**
 * Small icon of the layer's notifications.
 */
public final class NotificationIcons {

    public static final int ICON = R.drawable.notificationIcon;

    private NotificationIcons() {
    }
}
