package com.quavidex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.DirectoryResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.LatLong;
import com.quavidex.service.data.RemoteHiyaApiException;
import com.quavidex.service.exception.HiyaApiException;
import com.quavidex.service.utils.HiyaLog;

/**
 * Bound service exposing IHiyaService. Failures never cross the binder as exceptions. Each call
 * logs the error, keeps it in lastError and returns a default value, and clients then fetch the
 * error through getRemoteException.
 */
public class HiyaService extends Service {
	HiyaServiceInternal serviceInternal;
	/**
	 * Every binder returned from onBind shares this field, so it holds the outcome of the most
	 * recent call from any client.
	 */
	HiyaApiException lastError;

	@Override
	public void onCreate() {
		super.onCreate();
		HiyaLog.debug("HiyaService", "onCreate()");
		// The application context is passed rather than this Service instance.
		serviceInternal = HiyaServiceInternal.getInstance(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		HiyaLog.debug("HiyaService", "onBind()");
		
		String appId = intent.getStringExtra("com.quavidex.extra.APP_ID");
		String appSecret = intent.getStringExtra("com.quavidex.extra.APP_SECRET");
		String appVersion = intent.getStringExtra("com.quavidex.extra.APP_VERSION");
		
		HiyaLog.debug("HiyaService", "Received app_id:" + appId + " version:" + appVersion);
		
		// An extra missing from the intent arrives here as null and is passed on unchanged. The
		// system normally calls onBind once per distinct intent and reuses the binder, so this
		// need not run for every client.
		serviceInternal.initializeForPartner(appId, appSecret, appVersion);
		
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
				lastError = null;
				ret = serviceInternal.isServiceActive();
				return ret;
			}

			@Override
			public void activateService() {
				HiyaLog.debug("HiyaService", "activate_service()");
				lastError = null;
				try {
					serviceInternal.activateService();
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					lastError = e;
				}
			}

			@Override
			public void showCallerDetails(String phoneNumber) {
				HiyaLog.debug("HiyaService", "show_caller_details()");
				lastError = null;
				try {
					serviceInternal.showCallerDetails(phoneNumber);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					lastError = e;
				}
			}

			@Override
			public void showReportPhoneUi(String phoneNumber) {
				HiyaLog.debug("HiyaService", "show_report_phone_ui()");
				lastError = null;
				try {
					serviceInternal.showReportPhoneUi(phoneNumber);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					lastError = e;
				}
			}

			@Override
			public CallerIDResponse getCallerId(EventData eventData) {
				HiyaLog.debug("HiyaService", "get_caller_id()");
				CallerIDResponse ret = null;
				lastError = null;
				try {
					ret = serviceInternal.getCallerId(eventData);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					lastError = e;
				}
				return ret;
			}

			@Override
			public DirectoryResponse getDirectoryResults(String searchTerm, LatLong latLong, int offset, int size) {
				HiyaLog.debug("HiyaService", "get_directory_results()");
				DirectoryResponse ret = null;
				lastError = null;
				try {
					ret = serviceInternal.getDirectoryResults(searchTerm, latLong, offset, size);
				} catch (HiyaApiException e) {
					HiyaLog.error("HiyaService", "An error has occurred:" + e.getLocalizedMessage());
					lastError = e;
				}
				return ret;
			}

			// Neither this nor getLibraryVersion clears lastError, so the error can be read after
			// any failing call. Returns null when the last call succeeded.
			@Override
			public RemoteHiyaApiException getRemoteException() {
				RemoteHiyaApiException ret = null;
				if (lastError != null) {
					ret = new RemoteHiyaApiException(lastError);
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
