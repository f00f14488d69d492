/*
 * Callback that CallActionExecutor invokes with the call log item it found for a notification's
 * number.
 */
package com.quavidex.stingray.notification;

import android.content.Context;

import com.quavidex.stingray.model.CallLogItem;

public interface NotificationActionHandler {
	void handle(Context context, CallLogItem item, String action);
}
