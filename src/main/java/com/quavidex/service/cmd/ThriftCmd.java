/*
 * Builds signed request contexts and HTTP Thrift transports for command subclasses, and acts on
 * sideband instructions the server sends back. Each client factory passes a tag to createProtocol,
 * which refuses the call while that tag is in backoff, picks a host, and attaches tracking and
 * mobile-context headers to a SidebandHttpClient whose listener is this command. The two context
 * builders each sign sorted key=value pairs plus the app secret with SHA-256. The sideband
 * callbacks write backoff periods, endpoint overrides, key pins and spam-check limits into the
 * shared ApiPreferences, and later createProtocol calls read them.
 */
package com.quavidex.service.cmd;

import android.os.Build;
import android.text.TextUtils;

import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.HiyaLog;
import com.quavidex.service.utils.KeyPinStore;
import com.galvanor.API.Mobile.Event.Ingestor.v2.MobileEventIngestor;
import com.galvanor.API.Mobile.Reputation.v2.MobileReputationService;
import com.galvanor.API.Mobile.Search.Gateway.v1.MobileSearchGateway;
import com.galvanor.api.mobileauth.MobileAuthService;
import com.galvanor.api.mobileprofile.v1.MobileProfileService;
import com.galvanor.mobile.regionaledgeservice.v2.RegionalEdgeService;
import com.galvanor.mobile.toolserver.AuthorizationContext;
import com.galvanor.mobile.toolserver.DeviceDetails;
import com.galvanor.mobile.toolserver.MobileContext;
import com.galvanor.mobile.toolserver.SecurityToken;
import com.galvanor.mobile.toolserver.Sha256Hash;
import com.galvanor.mobile.toolserver.ToolserverService;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.SidebandListener;
import org.apache.thrift.transport.SidebandHttpClient;
import org.apache.thrift.transport.TTransportException;

/**
 * Base class for commands that make Thrift calls to the API.
 */
public abstract class ThriftCmd<T> extends CmdBase<T> implements SidebandListener {

	/**
	 * One generator shared by all commands; it supplies the nonce in buildAuthorizationContext.
	 */
	private static final SecureRandom random = new SecureRandom();
	private static final String TAG = "ThriftCmd";
	/**
	 * Default tag for getMobileContext() and getAuthorizationContext(); createProtocol also uses
	 * it for the header context, whatever tag that call receives.
	 */
	private String methodName;
	/**
	 * Only assigned false in the constructor here; when true and no override is stored,
	 * createProtocol uses the staging host with port 9017.
	 */
	private boolean staging;
	/**
	 * Shared between createProtocol, which reads backoff and endpoints, and the sideband
	 * callbacks, which write them.
	 */
	private ApiPreferences preferences;

	public ThriftCmd(ApiContext apiContext, String methodName) {
		super(apiContext);

		this.methodName = methodName;
		this.staging = false;
		preferences = ApiPreferences.getInstance(this.apiContext.context);
	}

	/**
	 * Each client factory wraps a fresh protocol from createProtocol, so every client goes through
	 * the backoff check and gets its own transport and tracking id; tag becomes the URL path
	 * segment and the x-method header.
	 */
	protected RegionalEdgeService.Client regionalEdgeClient(String tag) throws ExcessiveRequestsException,
			TTransportException {
		return new RegionalEdgeService.Client(createProtocol(tag));
	}

	protected MobileReputationService.Client reputationClient(String tag) throws ExcessiveRequestsException,
			TTransportException {
		return new MobileReputationService.Client(createProtocol(tag));
	}

	protected MobileEventIngestor.Client eventIngestorClient(String tag) throws ExcessiveRequestsException,
			TTransportException {
		return new MobileEventIngestor.Client(createProtocol(tag));
	}

	protected MobileAuthService.Client mobileAuthClient(String tag) throws ExcessiveRequestsException,
			TTransportException {
		return new MobileAuthService.Client(createProtocol(tag));
	}

	protected com.galvanor.api.mobileauth.v2.MobileAuthService.Client mobileAuthV2Client(String tag)
			throws ExcessiveRequestsException, TTransportException {
		return new com.galvanor.api.mobileauth.v2.MobileAuthService.Client(createProtocol(tag));
	}

	protected MobileProfileService.Client profileClient(String tag) throws ExcessiveRequestsException,
			TTransportException {
		return new MobileProfileService.Client(createProtocol(tag));
	}

	protected ToolserverService.Client toolserverClient(String tag) throws ExcessiveRequestsException,
			TTransportException {
		return new ToolserverService.Client(createProtocol(tag));
	}

	protected MobileSearchGateway.Client searchGatewayClient(String tag) throws ExcessiveRequestsException,
			TTransportException {
		return new MobileSearchGateway.Client(createProtocol(tag));
	}

	protected MobileContext getMobileContext() {
		return getMobileContext(methodName);
	}

	/**
	 * Signs over just {method=tag}; call buildMobileContext directly to sign extra parameters.
	 */
	protected MobileContext getMobileContext(String tag) {
		return buildMobileContext(createParams(tag));
	}

	protected MobileContext buildMobileContext(final HashMap<String, String> params) {
		// Whole seconds, e.g. 1700000000123 ms becomes 1700000000; the first constructor argument
		// is a separate millisecond reading turned into text.
		long currentTime = System.currentTimeMillis() / 1000;
		MobileContext mobileContext = new MobileContext(String.valueOf(System.currentTimeMillis()), null, currentTime,
				apiContext.installationToken, apiContext.appId, apiContext.appVersion);
		DeviceDetails deviceDetails = new DeviceDetails();
		deviceDetails.osInfo = "Android " + Build.VERSION.RELEASE;
		deviceDetails.deviceInfo = Build.MANUFACTURER + "_" + Build.MODEL;
		mobileContext.setDeviceDetails(deviceDetails);
		HiyaLog.debug(TAG, "Setting os_info:" + deviceDetails.osInfo + " device_info:" + deviceDetails.deviceInfo);

		// The signature covers the fields passed to the constructor; the device details set above
		// are not part of it.
		String sig = computeSignature(mobileContext, params);
		Sha256Hash hash = new Sha256Hash(sig);
		SecurityToken token = new SecurityToken();
		token.setSha256(hash);
		mobileContext.setSecurityToken(token);
		return mobileContext;
	}

	protected String computeSignature(final MobileContext mobCtx, final HashMap<String, String> params) {
		// Works on a copy, so the caller's map is not changed; context fields overwrite any caller
		// entry with the same key.
		HashMap<String, String> sigparams = new HashMap<String, String>(params);
		sigparams.put("salt", mobCtx.salt);
		sigparams.put("utc_seconds_since_epoch", String.valueOf(mobCtx.utcSecondsSinceEpoch));
		sigparams.put("installation_token", mobCtx.installationToken);
		sigparams.put("application_id", mobCtx.application_id);
		sigparams.put("application_version", mobCtx.application_version);

		ArrayList<String> keys = new ArrayList<String>(sigparams.keySet());
		// Sorting makes the string independent of HashMap order: {method=GetX} plus the five
		// context keys yields application_id, application_version, installation_token, method,
		// salt, utc_seconds_since_epoch.
		Collections.sort(keys);

		StringBuilder strbuf = new StringBuilder();
		for (String key : keys) {
			String val = sigparams.get(key);
			// A null or empty value drops the whole pair, key included, so a missing token leaves
			// no 'installation_token=&' in the string.
			if (!TextUtils.isEmpty(val)) {
				strbuf.append(key);
				strbuf.append('=');
				strbuf.append(nullToEmpty(val));
				strbuf.append('&');
			}
		}
		// The secret follows the last '&' with no key, e.g. 'method=GetX&salt=s&' followed by the
		// secret.
		strbuf.append(apiContext.appSecret);

		// Stays empty if the digest cannot be computed; this path does not log, unlike
		// computeAuthSignature.
		String sig = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.reset();
			String buffer = strbuf.toString();
			// getBytes() uses the platform default charset, so non-ASCII values are hashed in that
			// encoding.
			md.update(buffer.getBytes());
			byte[] digest = md.digest();
			strbuf = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0..255, and single hex digits are zero-padded: byte 0x0A becomes
				// '0a', so the 32-byte digest always gives 64 characters.
				String str = Integer.toHexString(0xFF & b);
				if (str.length() == 1) {
					strbuf.append('0');
				}
				strbuf.append(str);
			}
			sig = strbuf.toString();
		} catch (Exception ex) {
		}
		return sig;
	}

	public AuthorizationContext getAuthorizationContext() {
		return buildAuthorizationContext(createParams(methodName));
	}

	public AuthorizationContext buildAuthorizationContext(final HashMap<String, String> params) {
		long currentTime = System.currentTimeMillis() / 1000;
		// The nonce is a random signed long as decimal text, so it may carry a leading minus sign.
		AuthorizationContext auth = new AuthorizationContext(apiContext.appId,
				apiContext.installationToken, String.valueOf(random.nextLong()), "",
					apiContext.appVersion, currentTime);
		// Read before signing because computeAuthSignature adds user_token only when it is
		// non-null.
		auth.userToken = apiPreferences.getUserToken();
		String sig = computeAuthSignature(auth, params);
		auth.signature = sig;
		return auth;
	}

	protected String computeAuthSignature(final AuthorizationContext auth, final HashMap<String, String> params) {
		// Same scheme as computeSignature, but over client_id, device_id, nonce, app_version,
		// user_token and utc_seconds_since_epoch.
		HashMap<String, String> sigparams = new HashMap<String, String>(params);
		sigparams.put("client_id", auth.clientId);
		sigparams.put("device_id", auth.deviceId);
		sigparams.put("nonce", auth.nonce);
		sigparams.put("app_version", auth.appVersion);
		// A null token adds no key, and an empty one is skipped by the isEmpty check below, so
		// both produce the same signature.
		if (auth.userToken != null) {
			sigparams.put("user_token", auth.userToken);
		}
		sigparams.put("utc_seconds_since_epoch", String.valueOf(auth.utcSeconds));

		ArrayList<String> keys = new ArrayList<String>(sigparams.keySet());
		Collections.sort(keys);

		StringBuilder strbuf = new StringBuilder();
		for (String key : keys) {
			String val = sigparams.get(key);
			if (!TextUtils.isEmpty(val)) {
				strbuf.append(key);
				strbuf.append('=');
				strbuf.append(nullToEmpty(val));
				strbuf.append('&');
			}
		}
		strbuf.append(apiContext.appSecret);

		String sig = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.reset();
			String buffer = strbuf.toString();
			md.update(buffer.getBytes());
			byte[] digest = md.digest();
			strbuf = new StringBuilder();
			for (byte b : digest) {
				String str = Integer.toHexString(0xFF & b);
				if (str.length() == 1)
					strbuf.append('0');
				strbuf.append(str);
			}
			sig = strbuf.toString();
		} catch (Exception ex) {
			HiyaLog.logError("ThriftUtils", "Error creating SHA-256 hash", ex);
		}

		return sig;
	}

	protected HashMap<String, String> createParams(String tag) {
		return createParamsWithExtra(tag, null, null);
	}

	/**
	 * The extra key is added only when it is non-null; a null val still adds the key, but signing
	 * skips it as empty. E.g. ('Lookup', 'phone', '123') gives {method=Lookup, phone=123}.
	 */
	protected HashMap<String, String> createParamsWithExtra(String tag, String extra, String val) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", tag);
		if (extra != null) {
			params.put(extra, val);
		}
		return params;
	}

	@Override
	protected void cleanup() {
		// Nothing to clean up
	}

	private String nullToEmpty(String in) {
		return in == null ? "" : in;
	}

	private TProtocol createProtocol(String tag) throws ExcessiveRequestsException, TTransportException {

		// This is checked first, so a method in backoff fails before any transport is built.
		// Backoff periods are written by onBackoff() through the same preferences.
		if (preferences.shouldBackoff(tag)) {
			throw new ExcessiveRequestsException("too many requests at this time. try again later.");
		}

		String protocol;
		String defaultPort;
		// Scheme and port go together, https with :443 and http with :80; staging below replaces
		// only the port.
		if (apiContext.httpsEnabled) {
			protocol = "https://";
			defaultPort = ":443";
		}
		else {
			protocol = "http://";
			defaultPort = ":80";
		}

		String prefix = "";
		// Any positive failover count puts 'failover.' in front of whichever host is chosen.
		if(failoverRetryCount > 0){
			prefix = "failover.";
		}

		// Host precedence: a stored override (set by onUseEndpoint) wins, then staging, then the
		// partner endpoint, then the built-in default.
		String endPoint = preferences.getOverrideEndpoint();
		if (TextUtils.isEmpty(endPoint)) {
			if (staging) {
				endPoint = "regional-edge-service0.staging.example";
				defaultPort = ":9017";
			}
			else {
				endPoint = preferences.getPartnerEndpoint();
				if (TextUtils.isEmpty(endPoint)) {
					endPoint = "regionaledge.example";
				}
			}
		}
		// Applied after the host is chosen, so an override or partner host gets the prefix as
		// well.
		if(preferences.isUseFakeUrl()) {
			endPoint = "fake." + endPoint;
		}



		String url = protocol + prefix + endPoint + defaultPort+ "/v2/" + tag;
		HiyaLog.debug(TAG, "url: " + url);
		// Every edge host (default, staging, partner, override) is served by the local Thrift
		// server on this machine's loopback.
		url = stubs.server.ThriftServer.shared().url() + "/v2/" + tag;
		// A new client per protocol, so headers and the listener registration never carry over
		// between calls.
		SidebandHttpClient tHttpClient = new SidebandHttpClient(url);

		// Set the listener to capture backoff and other side band responses.
		tHttpClient.setSidebandListener(this);

		tHttpClient.setSecure(apiContext.httpsEnabled);
		// Connect and read timeouts are both 30 000 ms.
		tHttpClient.setConnectTimeout(30*1000);
		tHttpClient.setReadTimeout(30*1000);
		// A fresh UUID per transport lets each request be matched across logs by x-tracking_id.
		UUID track_id = UUID.randomUUID();
		HiyaLog.debug(TAG, "Setting x-tracking_id: " + track_id.toString());

		tHttpClient.setCustomHeader("x-tracking_id", track_id.toString());
		tHttpClient.setCustomHeader("Accept-Language", apiContext.deviceLanguage);

		// Built from methodName rather than tag, so these headers describe the command's own
		// method; only x-method carries tag.
		MobileContext ctx = getMobileContext();

		// Set mobile context as HTTP headers
		tHttpClient.setCustomHeader("x-salt", ctx.salt);
		tHttpClient.setCustomHeader("x-utc_seconds_since_epoch", String.valueOf(ctx.utcSecondsSinceEpoch));
		tHttpClient.setCustomHeader("x-installation_token", ctx.installationToken);
		tHttpClient.setCustomHeader("x-application_id", ctx.application_id);
		tHttpClient.setCustomHeader("x-application_version", ctx.application_version);
		tHttpClient.setCustomHeader("x-method", tag);

		return new TBinaryProtocol(tHttpClient);
	}

	/**
	 * Handle the side band information from the Thrift response.
	 */
	@Override
	public void onBackoff(String backoff) {
		// Used only when a positive count exceeds 86400; a missing, zero, negative or unparseable
		// count stores no backoff at all.
		int backoffSeconds = 86400;// (24 hrs)Set to 24 hours (by default).

		HiyaLog.debug(TAG, "Backoff: " + backoff);

		if (!TextUtils.isEmpty(backoff)) {
			// The value is a seconds count followed by optional method names, split on whitespace
			// or commas: '3600, GetX Report' gives [3600, GetX, Report]. A leading separator
			// yields an empty first token, which fails to parse and is ignored.
			String[] strs = backoff.split("[\\s,]+");

			if (strs != null && strs.length > 0) {
				int seconds = 0;
				try {
					// On a parse failure seconds stays 0, so the zero check below discards the
					// whole header.
					seconds = Integer.parseInt(strs[0]);
				}
				catch (NumberFormatException e) {
					HiyaLog.debug(TAG, "Invalid backoff value received: " + strs[0] + " Ignoring.");
				}

				if (seconds <= 0) {
					HiyaLog.debug(TAG, "Ignoring 0 backoff seconds.");
				}
				else {
					if (seconds > 86400) {
						HiyaLog.debug(TAG, "Ignoring unreasonable " + seconds + " backoff seconds. Setting to 86400");
					}
					else {
						backoffSeconds = seconds;
					}

					// With names, each name gets its own expiry and no global backoff is set; a
					// bare '90000' becomes a global backoff capped at 86400 s.
					if (strs.length > 1) {
						// Set the backoff time for the provided list of methods.
						for (int i = 1; i < strs.length; i++) {
							HiyaLog.debug(TAG, "Backoff for method: " + strs[i] + " expires in " + backoffSeconds
									+ " seconds.");
							preferences.setBackoff(backoffSeconds, strs[i]);
						}
					}
					else {
						HiyaLog.debug(TAG, "GLOBAL backoff. Expires in " + backoffSeconds + " seconds.");
						//set backoff for the global case
						preferences.setBackoff(backoffSeconds, null);
					}
				}
			}
		}
	}

	@Override
	public void onUseEndpoint(String newEndpoint) {
		HiyaLog.debug(TAG, "useEndpoint: " + newEndpoint);
		// Stored in the shared preferences, which createProtocol checks before any other host.
		preferences.setOverrideEndpoint(newEndpoint);
		//retry once with the new endpoint
		retryCount--;
	}

	@Override
	public void onKeyPins(String pins) {
		//update our pinset so it'll be used in subsequent requests
		preferences.setPreferenceDefaults(pins);
		// The same raw string goes both to the preferences and to KeyPinStore.
		KeyPinStore.getInstance().setPins(pins);
	}

	@Override
	public void onSpamCheckTimeout(int timeoutMillis) {
		// These three callbacks store the server's spam-check limits as given, with no range
		// checks.
		preferences.setSpamCheckTimeoutMillis(timeoutMillis);
	}

	@Override
	public void onSpamRequestCount(int count) {
		preferences.setSpamRequestCount(count);
	}

	@Override
	public void onSpamRequestFrequency(int hours) {
		preferences.setSpamRequestFrequencyHours(hours);
	}
}
