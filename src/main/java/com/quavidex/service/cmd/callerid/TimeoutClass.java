/*
 * A timer task that falls back to the local spam cache when the caller-ID lookup takes too long.
 * It shares the wrapper and monitor with GetCallerIDRunnable and wakes the waiter only when the
 * cache holds a category and the live result has not yet arrived.
 */
package com.quavidex.service.cmd.callerid;

import android.content.Context;

import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.db.HiyaSpamTableHelper;
import com.quavidex.service.utils.HiyaLog;

import java.util.TimerTask;

/**
 * If no response was recorded, return the cached data and timeout.
 */
public class TimeoutClass extends TimerTask {
	public static String TAG = "GetCallerIDHandlerCallback";
	public CallerIDResponseWrapper responseWrapper;
	public Context context;
	public RawPhoneNumber phoneNumber;
	public CallerIDResultMonitor monitor;

	public TimeoutClass(CallerIDResponseWrapper responseWrapper, Context context, RawPhoneNumber phoneNumber, CallerIDResultMonitor monitor) {
		this.responseWrapper = responseWrapper;
		this.context = context;
		this.phoneNumber = phoneNumber;
		this.monitor = monitor;
	}

	@Override
	public void run() {
		CallerIDResponse res = new HiyaSpamTableHelper(context).lookupSpamCache(phoneNumber);
		// Both flags are set even on a cache miss, and in that case this task does not notify the
		// waiter.
		responseWrapper.timedOut = true;
		responseWrapper.completed = true;
		if(res.reputationCategory != null) {
			responseWrapper.response = res;
			synchronized (monitor){
				// Skipped when GetCallerIDRunnable has already finished, so this task never
				// notifies a second time.
				if (!monitor.done) {
					monitor.done = true;
					HiyaLog.debug(TAG , "Returning data from cache for " + phoneNumber.phoneNumber);
					monitor.notify();
				}
			}
		}
	}
}
