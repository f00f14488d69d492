/*
 * Runs the bound service that gives each binding client an IHiyaService stub, with a shared
 * HiyaServiceInternal doing the work of most stub calls. onCreate obtains that
 * HiyaServiceInternal. onBind passes the partner id, secret and version from the bind intent to
 * initializeForPartner, then builds the stub. Most stub methods clear the caller's stored error,
 * make the call and store any HiyaApiException it throws, and getRemoteException reads that store
 * without changing it. The store is keyed by Binder.getCallingPid(), so errors belong to a process
 * and are shared by every stub this service creates.
 */
package com.quavidex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.DirectoryResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.LatLong;
import com.quavidex.service.data.RemoteHiyaApiException;
import com.quavidex.service.exception.HiyaApiException;
import com.quavidex.service.utils.HiyaLog;

/**
 * Bound service exposing IHiyaService. Failures never cross the binder as exceptions. Each call
 * logs the error, keeps it for the calling process and returns a default value, and clients then
 * fetch the error through getRemoteException.
 */
public class HiyaService extends Service {
	/**
	 * Set in onCreate, which Android runs before onBind, so the stub methods use it without a null
	 * check.
	 */
	HiyaServiceInternal serviceInternal;
	/** Outcome of the most recent failing call, kept per calling process. */
	private final Map<Integer, HiyaApiException> errorsByCaller = new ConcurrentHashMap<>();

	/**
	 * Only valid on the binder thread that is handling the call, because Binder.getCallingPid()
	 * names the remote process only there. A null argument removes the entry rather than storing
	 * it, since ConcurrentHashMap rejects null values.
	 */
	private void setLastError(HiyaApiException e) {
		if (e == null) {
			errorsByCaller.remove(Binder.getCallingPid());
		} else {
			errorsByCaller.put(Binder.getCallingPid(), e);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HiyaLog.debug("HiyaService", "onCreate()");
		serviceInternal = HiyaServiceInternal.getInstance(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		HiyaLog.debug("HiyaService", "onBind()");
		
		// getStringExtra returns null for a missing extra, and these values reach
		// initializeForPartner without any check.
		String appId = intent.getStringExtra("com.quavidex.extra.APP_ID");
		String appSecret = intent.getStringExtra("com.quavidex.extra.APP_SECRET");
		String appVersion = intent.getStringExtra("com.quavidex.extra.APP_VERSION");
		
		HiyaLog.debug("HiyaService", "Received app_id:" + appId + " version:" + appVersion);
		
		serviceInternal.initializeForPartner(appId, appSecret, appVersion);
		
		// Each onBind builds a new stub, but all of them share serviceInternal and errorsByCaller
		// through the enclosing service.
		return new IHiyaService.Stub() {
			@Override
			public String getLibraryVersion() {
				String ret = serviceInternal.getVersion();
				HiyaLog.debug("HiyaService", "get_library_version() = " + ret);
				return ret;
			}
			
			@Override
			public boolean isServiceActive() {
				HiyaLog.debug("HiyaService", "is_service_active()");
				boolean ret = false;
				// Cleared first so a success leaves no stale error.
				setLastError(null);
				// This call is not inside a try, so this method never stores an error.
				ret = serviceInternal.isServiceActive();
				return ret;
			}

			@Override
			public void activateService() {
				HiyaLog.debug("HiyaService", "activate_service()");
				setLastError(null);
				try {
					serviceInternal.activateService();
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					setLastError(e);
				}
			}

			@Override
			public void showCallerDetails(String phoneNumber) {
				HiyaLog.debug("HiyaService", "show_caller_details()");
				setLastError(null);
				try {
					serviceInternal.showCallerDetails(phoneNumber);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					setLastError(e);
				}
			}

			@Override
			public void showReportPhoneUi(String phoneNumber) {
				HiyaLog.debug("HiyaService", "show_report_phone_ui()");
				setLastError(null);
				try {
					serviceInternal.showReportPhoneUi(phoneNumber);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					setLastError(e);
				}
			}

			@Override
			public CallerIDResponse getCallerId(EventData eventData) {
				HiyaLog.debug("HiyaService", "get_caller_id()");
				// Stays null when the call throws, so a null reply alone does not show a failure
				// and the client must ask getRemoteException.
				CallerIDResponse ret = null;
				// Example: a failing getCallerId stores its error, and a later successful
				// activateService from the same process clears it, so getRemoteException then
				// returns null.
				setLastError(null);
				try {
					ret = serviceInternal.getCallerId(eventData);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					setLastError(e);
				}
				return ret;
			}

			@Override
			public DirectoryResponse getDirectoryResults(String searchTerm, LatLong latLong, int offset, int size) {
				HiyaLog.debug("HiyaService", "get_directory_results()");
				DirectoryResponse ret = null;
				setLastError(null);
				try {
					ret = serviceInternal.getDirectoryResults(searchTerm, latLong, offset, size);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					setLastError(e);
				}
				return ret;
			}

			// Neither this nor getLibraryVersion clears the caller's error, so it can be read after
			// any failing call. Returns null when the caller's last call succeeded.
			@Override
			public RemoteHiyaApiException getRemoteException() {
				RemoteHiyaApiException ret = null;
				// get leaves the entry in place, so repeated calls wrap the same error again until
				// the caller's next clearing call.
				HiyaApiException callerError = errorsByCaller.get(Binder.getCallingPid());
				if (callerError != null) {
					ret = new RemoteHiyaApiException(callerError);
				}
				return ret;
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		HiyaLog.debug("HiyaService", "onDestroy()");
	}
}
