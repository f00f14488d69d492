/*
 * Runs a caller-ID command on its own thread and hands the result to a waiting thread through a
 * shared wrapper and monitor. Success fills the response and any failure fills the exception; then
 * the monitor is marked done and notified.
 */
package com.quavidex.service.cmd.callerid;

import com.quavidex.service.cmd.GetCallerIdCmd;
import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.exception.HiyaApiException;
import com.quavidex.service.exception.ServiceUnavailableException;
import com.quavidex.service.utils.HiyaLog;

public class GetCallerIDRunnable implements Runnable {
	public CallerIDResponseWrapper responseWrapper;
	private GetCallerIdCmd cmd;
	private CallerIDResultMonitor monitor;

	public GetCallerIDRunnable(CallerIDResponseWrapper wrapper, GetCallerIdCmd cmd, CallerIDResultMonitor monitor) {
		this.responseWrapper = wrapper;
		this.cmd = cmd;
		this.monitor = monitor;
	}

	@Override
	public void run() {
		try {
			// A failed cast is caught below and reported as ServiceUnavailableException.
			responseWrapper.response = (CallerIDResponse) cmd.execute();
		} catch (final Exception e) {
			// execute() rethrows the command's failures as HiyaApiExceptions without declaring them.
			responseWrapper.exception = e instanceof HiyaApiException ? (HiyaApiException) e
					: new ServiceUnavailableException(e.toString(), e);
		}
		// done is set whether or not TimeoutClass already woke the waiter with cached data.
		synchronized (monitor) {
			monitor.done = true;
			HiyaLog.debug(cmd.getTag(), "Returning data received from callerID cmd."
							+ (responseWrapper.exception != null ? "Exception Occured" : ""));
			monitor.notify();
		}
	}
}
