/*
 * Names the two expiry notifications.
 */
package com.quavidex.stingray.notification;

public enum NotificationType {
	SELECT_EXPIRE, SUBSCRIPTION_EXPIRE
}
