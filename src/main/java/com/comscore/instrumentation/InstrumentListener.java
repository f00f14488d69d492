package com.comscore.instrumentation;

import android.content.Context;

import com.comscore.analytics.DAx;
import com.comscore.applications.KeepAliveAlarmReceiver;
import com.comscore.utils.Date;
import com.comscore.utils.Storage;

/**
 * This class is responsible for monitoring for state changes.
 */
public class InstrumentListener {

	private long startTime = 0;
	private DAx measurementContext;

	public InstrumentListener(DAx measurementContext) {
		this.measurementContext = measurementContext;
	}

	/**
	 * Only the first context is kept. Later calls with another Context are ignored.
	 */
	public final void init(Context context) {
		if( measurementContext.getAppContext() == null ) {
			measurementContext.setAppContext(context);
		}
	}

	/**
	 * Called when the application comes to the foreground.
	 */
	public final void onForeground() {

		measurementContext.enterForeground();		

		Storage storage = measurementContext.getStorage();

		// store the last time we received a foreground event
		storage.set("lastActivityTime",Long.toString(Date.now()));

		measurementContext.getIdleTracker().reset();

		measurementContext.getKeepAliveAlarmReceiver().start(3000);

		measurementContext.getBatcher().start();

		// A nonzero startTime marks the foreground. Measurements read it for ns_ap_dft and move it
		// to their own timestamp.
		startTime = System.currentTimeMillis();
		// The next non-aggregate measurement reports this flag and then removes it.
		storage.setLong("ns_ap_fg",1L);
	}

	/**
	 * Called when the application goes to the background.
	 */
	public final void onBackground() {
		KeepAliveAlarmReceiver keepAliveAlarmReceiver = measurementContext.getKeepAliveAlarmReceiver();
		Storage storage = measurementContext.getStorage();

		measurementContext.getIdleTracker().stop();

		keepAliveAlarmReceiver.stop();

		measurementContext.getBatcher().pause();

		// remember the last activity time
		storage.set("lastActivityTime",Long.toString(Date.now()));

		// store the time spent in the foreground
		if (startTime > 0)	{
			// Counts only from the last start, which measurements advance, so time already
			// reported is not saved again.
			long duration = System.currentTimeMillis() - startTime;
			// Zeroing means a repeated onBackground saves nothing new.
			startTime = 0;  
			storage.setLong("ns_ap_dft",duration);
		}
	}

	// ========================================================================

	public final long getStartTime() {
		return this.startTime;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

}
