package com.quavidex.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.GetCallerIdCmd;
import com.quavidex.service.cmd.GetCallerIdShimmedCmd;
import com.quavidex.service.cmd.GetDirectoryCmd;
import com.quavidex.service.cmd.GetReportCategoriesCmd;
import com.quavidex.service.cmd.GetTopSpammersCmd;
import com.quavidex.service.cmd.ReportPhoneEventsCmd;
import com.quavidex.service.cmd.ReportSpamCmd;
import com.quavidex.service.cmd.SendUserInfoCmd;
import com.quavidex.service.cmd.callerid.CallerIDResponseWrapper;
import com.quavidex.service.cmd.callerid.CallerIDResultMonitor;
import com.quavidex.service.cmd.callerid.GetCallerIDRunnable;
import com.quavidex.service.cmd.callerid.TimeoutClass;
import com.quavidex.service.connectivity.ConnectivityReceiver;
import com.quavidex.service.data.BlockEvent;
import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.Category;
import com.quavidex.service.data.DirectoryResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.LatLong;
import com.quavidex.service.data.ParsedPhoneNumber;
import com.quavidex.service.data.PersonName;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.data.ReportSpamData;
import com.quavidex.service.data.RiskScore;
import com.quavidex.service.db.HiyaSpamTableHelper;
import com.quavidex.service.db.HiyaWhitelistHelper;
import com.quavidex.service.exception.ConnectionUnavailableException;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.exception.HiyaApiException;
import com.quavidex.service.exception.InvalidParameterException;
import com.quavidex.service.exception.ServiceUnavailableException;
import com.quavidex.service.exception.SetupIncompleteException;
import com.quavidex.service.exception.UserPermissionException;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;
import com.quavidex.service.utils.KeyPinStore;
import com.quavidex.service.utils.SpamCategory;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationResponse;
import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;
import com.galvanor.api.mobileauth.AuthorizationStatusResponse;
import com.galvanor.api.mobileauth.GetSocialNetworkTokensResponse;
import com.galvanor.api.mobileauth.InitiateDeviceResponse;
import com.galvanor.api.mobileauth.SocialIdentity;
import com.galvanor.api.mobilegateway.AppConfigResponse;
import com.galvanor.api.mobilegateway.WPAccountCreateRequest;
import com.galvanor.api.mobilegateway.WPAccountCreateResponse;
import com.galvanor.api.mobilegateway.WPAccountLoginRequest;
import com.galvanor.api.mobilegateway.WPAccountLoginResponse;
import com.galvanor.api.mobileprofile.v1.GetMobileProfileResult;
import com.galvanor.api.mobileprofile.v1.JobInfo;
import com.galvanor.api.mobileprofile.v1.LocationInfo;
import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.galvanor.api.mobileprofile.v1.PhotoInfo;
import com.galvanor.contact.graph.Contact;
import com.galvanor.data.DeviceInfo;
import com.galvanor.mobile.toolserver.PhoneMetadata;
import com.galvanor.mobile.toolserver.ReadContactsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONException;

/**
 * Entry point for the SDK calls. The same ApiContext instance is passed to every command built
 * here, so credentials set by the initialize methods reach all later commands.
 */
public class HiyaServiceInternal {

    /**
     * Created lazily by getInstance and never reset in this class.
     */
    private static HiyaServiceInternal instance;
    ApiPreferences preferences;
    private final ConnectivityReceiver connectivityReceiver;
    ReportPhoneEventsCmd reportPhoneEventsCmd;
    private ReportSpamCmd reportSpamCmd;
    /**
     * Maps a trimmed keyword plus coordinates to the search id the server returned, so later pages
     * of the same search reuse it. Entries are only added here, never removed, and live in memory
     * only.
     */
    private HashMap<String, String> directoryCache;
    /**
     * Fields that initialize or initializeForPartner set later are read through this same object
     * by every command.
     */
    ApiContext apiContext = new ApiContext();

    /**
     * Runs once per process through getInstance. The order matters: the installation token must be
     * stored before it is copied into apiContext. The commands are built only after apiContext
     * carries the token and language.
     */
    private HiyaServiceInternal(Context context) {
        apiContext.context = context;

        // With logging disabled, only the last of the four log level flags stays on.
        if (HiyaLog.isConfigOverrideEnabled(context)) {
            HiyaLog.setLogLevels(true, true, true, true);
        } else {
            HiyaLog.setLogLevels(false, false, false, true);
        }

        preferences = ApiPreferences.getInstance(context);
        String token = preferences.getInstallationToken();
        // The token is generated once and persisted, so it stays the same across restarts. An
        // empty stored value counts as missing.
        if (TextUtils.isEmpty(token)) {
            preferences.setInstallationToken(UUID.randomUUID().toString());
        }

        // Pinned keys are loaded from preferences before any command is built here.
        KeyPinStore.getInstance().setPins(preferences.getPinnedKeys());

        apiContext.cacheEnabled = true;
        apiContext.retryEnabled = true;
        // Read back from preferences rather than from the local variable, which is still empty on
        // the first run.
        apiContext.installationToken = preferences.getInstallationToken();
        apiContext.deviceLanguage = ApiLibraryUtils.getDeviceLanguage();

        reportPhoneEventsCmd = new ReportPhoneEventsCmd(apiContext);
        reportSpamCmd = new ReportSpamCmd(apiContext);

        // Registered on the context from the first getInstance call. This class never unregisters
        // it.
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        apiContext.context.registerReceiver(connectivityReceiver, filter);

        directoryCache = new HashMap<String, String>();

        // store the current app version and device language
        preferences.setAppVersionName(ApiLibraryUtils.getAppVersionName(apiContext.context));
        preferences.setUserLanguageTag(ApiLibraryUtils.getDeviceLanguage());
    }

    /**
     * Returns the singleton instance of the class
     */
    public static HiyaServiceInternal getInstance(Context context) {
        // Later calls ignore their context argument and return the instance built with the first
        // one.
        if (instance == null) {
            instance = new HiyaServiceInternal(context);
        }
        return instance;
    }

    /**
     * Sets the app ID, secret, and key (or the stored override values when the override is
     * enabled) and starts a background refresh.
     *
     * @param appId     The app ID.
     * @param appSecret The app secret key.
     * @param appKey    The app key.
     */
    public void initialize(String appId, String appSecret, String appKey) {
        // The secret is masked in the log line; only the id and key appear.
        HiyaLog.debug("HiyaServiceInternal", "initialize(" + appId + ",****," + appKey + ")");
        // Once initializeForPartner has stored an override, the arguments are ignored and the
        // stored override credentials win. A later call here therefore cannot replace the partner
        // settings.
        if (!preferences.isPartnerOverrideEnabled()) {
            apiContext.appId = appId;
            apiContext.appSecret = appSecret;
            // The app key is kept in the appVersion field.
            apiContext.appVersion = appKey;
        } else {
            // override enabled: use the stored override settings
            apiContext.appId = preferences.getPartnerAppId();
            apiContext.appSecret = preferences.getPartnerSecret();
            apiContext.appVersion = preferences.getPartnerAppVersion();
            HiyaLog.debug("HiyaServiceInternal", "override enabled. using " + apiContext.appId + ",****," + apiContext.appVersion + ")");
        }
        // The refresh runs on its own thread, so this method returns before user info or top
        // spammers are sent.
        startRefresh();
    }

    /**
     * Initializes the library for a partner and stores the partner settings as an override.
     *
     * @param appId     The app ID used for routing purposes.
     * @param appSecret The app secret key used to generate OAUTH signatures.
     * @param appKey    The app key used to identify the app and version.
     */
    public void initializeForPartner(String appId, String appSecret, String appKey) {
        HiyaLog.debug("HiyaServiceInternal", "initialize_for_partner(" + appId + ",****," + appKey + ")");
        // override only when not already set.
        if (!preferences.isPartnerOverrideEnabled()) {
            HiyaLog.debug("HiyaServiceInternal", "setting partner override enabled");
            // The broadcast goes out only on that first enabling call, never on repeat calls.
            notifyServiceInitialization();
            preferences.setPartnerOverrideEnabled(true);
            // Only this exact app id also changes the host; other partner ids keep the default
            // host.
            if (appId != null && appId.equals("PARTNER_APP_ID")) {
                preferences.setPartnerEndpoint("partner-gateway.example");
            }

            preferences.setPartnerAppId(appId);
            preferences.setPartnerSecret(appSecret);
            preferences.setPartnerAppVersion(appKey);
        } else {
            HiyaLog.debug("HiyaServiceInternal", "override already enabled");
        }

        // Unlike initialize, the arguments drive the current session even when a different
        // override was stored earlier.
        apiContext.appId = appId;
        apiContext.appSecret = appSecret;
        apiContext.appVersion = appKey;
        startRefresh();
    }

    /**
     * Sets the user's acceptance of the terms of service.
     *
     * @param enabled - true if the user has accepted the terms, false if not
     */
    public void setTermsOfServiceAccepted(boolean enabled) {
        HiyaLog.debug("HiyaServiceInternal", "set_terms_of_service_accepted(" + enabled + ")");
        preferences.setPartnerTosAccepted(enabled);
    }

    /**
     * Gets the whether or not the terms of service have been accepted.
     *
     * @return true if the user has accepted the terms, false if not
     */
    public boolean isTermsOfServiceAccepted() {
        HiyaLog.debug("HiyaServiceInternal", "terms_of_service_accepted: " + preferences.isPartnerTosAccepted());
        return preferences.isPartnerTosAccepted();
    }

    /**
     * Indicates whether or not the service override is currently enabled.
     *
     * @return true if the service override is enabled, false if not
     */
    public boolean isOverrideEnabled() {
        return preferences.isPartnerOverrideEnabled();
    }

    /**
     * Sets whether the app has been enabled/disabled by the user. With the override enabled
     * the change is sent as user info.
     *
     * @param enabled - true if enabled, false if disabled.
     */
    public void setAppEnabled(boolean enabled) {
        HiyaLog.debug("HiyaServiceInternal", "set_app_enabled(" + enabled + ")");
        // With the override on, sendUserInfo both writes the flag to preferences and sends it.
        // Otherwise the flag is only stored locally.
        if (isOverrideEnabled()) {
            sendUserInfo(preferences.getUserName(), preferences.getUserPhoneNumber(), enabled);
        } else {
            preferences.setAppEnabled(enabled);
        }
    }

    /**
     * Indicates whether the app has been enabled/disabled by the user.
     *
     * @return true if the app is enabled, false if not
     */
    public boolean isAppEnabled() {
        HiyaLog.debug("HiyaServiceInternal", "app_enabled: " + preferences.isAppEnabled());
        return preferences.isAppEnabled();
    }

    /**
     * Updates the phone number for the user account.
     *
     * @param parsedPhoneNumber The phone number.
     */
    public void setPhoneNumber(ParsedPhoneNumber parsedPhoneNumber) {
        // Same split as setAppEnabled: with the override on, sendUserInfo stores the number and
        // sends it.
        if (isOverrideEnabled()) {
            sendUserInfo(preferences.getUserName(), parsedPhoneNumber, preferences.isAppEnabled());
        } else {
            preferences.setUserPhoneNumber(parsedPhoneNumber);
        }

    }

    /**
     * Gets the current version of the sdk.
     *
     * @return The version.
     */
    public String getVersion() {
        // Hard-coded SDK version, separate from the host app version name stored in preferences.
        return "1.0.5";
    }

    /**
     * Sends a request to the service to retrieve information about an
     * event.
     *
     * @param event - Specifies the phone number and timestamp for an
     *              inbound call or sms that the application is requesting
     *              information for.
     * @return a CallerIDResponse if it works
     * @throws HiyaApiException
     */
    public CallerIDResponse getCallerId(EventData event) throws HiyaApiException {
        HiyaLog.debug("HiyaServiceInternal", "get_caller_id()");
        // verify the setup is complete and permissions have been granted.
        checkSetup();

        // verify that the data is good before sending it.
        if (event == null) {
            throw new InvalidParameterException("required parameter: 'event' not set");
        }

        // checkSetup runs first, so setup errors take precedence over parameter errors. A call
        // event and a text event are mutually exclusive, and a block event is always rejected
        // here.
        if (event.callEvent != null && event.textEvent != null) {
            throw new InvalidParameterException("EventData cannot contain both 'text_event' and 'call_event'");
        }

        if (event.callEvent == null && event.textEvent == null) {
            throw new InvalidParameterException("EventData must contain 'text_event' or 'call_event'");
        }

        if (event.blockEvent != null) {
            throw new InvalidParameterException("EventData cannot contain 'block_event' for get_caller_id");
        }

        if (event.textEvent != null) {
            if (event.textEvent.phoneNumber == null || TextUtils.isEmpty(event.textEvent.phoneNumber.phoneNumber)) {
                throw new InvalidParameterException("required parameter: 'phone_number' not set in 'text_event'");
            }

            // A timestamp of zero or below counts as unset.
            if (event.textEvent.timestamp <= 0) {
                throw new InvalidParameterException("required parameter: 'timestamp' not set in 'text_event'");
            }

        }

        if (event.callEvent != null) {
            if (event.callEvent.phoneNumber == null || TextUtils.isEmpty(event.callEvent.phoneNumber.phoneNumber)) {
                throw new InvalidParameterException("required parameter: 'phone_number' not set in 'call_event'");
            }

            if (event.callEvent.timestamp <= 0) {
                throw new InvalidParameterException("required parameter: 'timestamp' not set in 'call_event'");
            }
        }

        // pull the phone number out of the event for checking the whitelist later.
        RawPhoneNumber whitelistPhNum = event.callEvent != null ? event.callEvent.phoneNumber : event.textEvent.phoneNumber;
        CallerIDResponse response = null;
        // try to get the caller id response
        if (preferences.isConnected()) {
            HiyaLog.debug("HiyaServiceInternal", "connectied, calling get_caller_id()");
            // The worker thread and the TimeoutClass task get the same wrapper and monitor. This
            // thread waits on the monitor until one of them signals it.
            CallerIDResponseWrapper responseWrapper = new CallerIDResponseWrapper();
            GetCallerIdCmd getCallerIdCmd = new GetCallerIdCmd(apiContext, event);
            CallerIDResultMonitor monitor = new CallerIDResultMonitor();
            Runnable getCallerIDRunnable = new GetCallerIDRunnable(responseWrapper, getCallerIdCmd, monitor);
            Timer timer = new Timer();
            // The timer is scheduled before the worker starts, so the timeout covers the whole
            // lookup.
            timer.schedule(new TimeoutClass(responseWrapper, apiContext.context, whitelistPhNum, monitor), preferences.getSpamCheckTimeoutMillis());
            new Thread(getCallerIDRunnable).start();

            synchronized (monitor) {
                // An interrupt ends the wait early. The method then goes on with whatever the
                // wrapper holds at that moment.
                try {
                    // done is checked while holding the lock, so a signal sent before this thread
                    // reached wait is not missed. Without the check, the thread could wait
                    // forever.
                    if (!monitor.done) {
                        monitor.wait();
                    }
                } catch (InterruptedException e) {
                    // ignore InterruptedException
                }
            }
            // Cancels the timeout task if the worker finished first, and ends the Timer thread
            // either way.
            timer.cancel();
            // The command learns it timed out even though its worker may still be running.
            if (responseWrapper.timedOut) {
                // timed out
                getCallerIdCmd.setTimedOut(true);
            }
            if (responseWrapper.response != null) {
                response = responseWrapper.response;
            } else {
                if ((responseWrapper.exception instanceof ServiceUnavailableException) ||
                        (responseWrapper.exception instanceof ExcessiveRequestsException)) {
                    // the service is unreachable: the spam cache is consulted unless this was a failover,
                    // but the exception is passed on to the caller either way
                    if (responseWrapper.failover || new HiyaSpamTableHelper(apiContext.context).lookupSpamCache(whitelistPhNum).reputationCategory != null) {
                    }
                }
                // Any failure without a response is rethrown to the caller, including service
                // unavailable and excessive requests.
                if (responseWrapper.exception == null) {
                    throw new ConnectionUnavailableException("caller id lookup ended without a result.");
                }
                throw responseWrapper.exception;
            }

        } else {
            // Offline without the spam cache, the call fails fast. With the cache enabled, the
            // cached entry for the number replaces a server result.
            if (!preferences.isSpamCacheEnabled()) {
                HiyaLog.debug("HiyaServiceInternal", "no connection. throwing exception");
                throw new ConnectionUnavailableException("no internet connection is available.");
            } else {
                HiyaLog.debug("HiyaServiceInternal", "no connection, so checking spam cache");
                // check the spam cache
                response = new HiyaSpamTableHelper(apiContext.context).lookupSpamCache(whitelistPhNum);
            }
        }
        // whitelisted numbers are marked with category 1 and a safe risk score
        if (HiyaWhitelistHelper.isWhitelisted(apiContext.context, whitelistPhNum)) {
            // getReportCategories repeats checkSetup and may start a background refresh of the
            // cached list. If no category has id 1, the reputation category stays as returned.
            List<Category> categories = getReportCategories();
            for (Category c : categories) {
                if (c.id == 1) {
                    response.reputationCategory = c;
                    break;
                }
            }
            response.riskScore = RiskScore.Safe;
        }
        return response;
    }


    /**
     * Gets the caller ID response as a ReversePhoneResponse.
     *
     * @param event Event info
     * @return the caller ID response as a ReversePhoneResponse
     * @throws UserPermissionException
     * @throws SetupIncompleteException
     * @throws InvalidParameterException
     */
    public ReversePhoneResponse getCallerIdShimmed(EventData event) throws InvalidParameterException, SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "get_caller_id_shimmed()");

        // verify the setup is complete and permissions have been granted.
        checkSetup();

        // verify that the data is good before sending it.
        if (event == null) {
            throw new InvalidParameterException("required parameter: 'event' not set");
        }

        if (event.callEvent != null && event.textEvent != null) {
            throw new InvalidParameterException("EventData cannot contain both 'text_event' and 'call_event'");
        }

        if (event.blockEvent != null) {
            throw new InvalidParameterException("EventData cannot contain 'block_event' for get_caller_id");
        }

        if (event.textEvent != null) {
            if (event.textEvent.phoneNumber == null || TextUtils.isEmpty(event.textEvent.phoneNumber.phoneNumber)) {
                throw new InvalidParameterException("required parameter: 'phone_number' not set in 'text_event'");
            }

            if (event.textEvent.timestamp <= 0) {
                throw new InvalidParameterException("required parameter: 'timestamp' not set in 'text_event'");
            }

        }


        if (event.callEvent != null) {
            if (event.callEvent.phoneNumber == null || TextUtils.isEmpty(event.callEvent.phoneNumber.phoneNumber)) {
                throw new InvalidParameterException("required parameter: 'phone_number' not set in 'call_event'");
            }

            if (event.callEvent.timestamp <= 0) {
                throw new InvalidParameterException("required parameter: 'timestamp' not set in 'call_event'");
            }
        }


        // Validation matches getCallerId. The command then runs on the calling thread with no
        // timeout, spam cache or whitelist adjustment, and its result is returned as is.
        GetCallerIdShimmedCmd cmd = new GetCallerIdShimmedCmd(apiContext, event);

        // try to get the caller id response
        return (ReversePhoneResponse) cmd.execute();

    }

    /**
     * Get a list of categories to present to the user for a report.
     *
     * @return - A list of report categories that can be used for the sendReport method.
     */
    public List<Category> getReportCategories() throws SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "get_report_categories()");
        // verify the setup is complete and permissions have been granted.
        checkSetup();
        List<Category> categories = null;

        // An update time of 0 means categories were never cached, so the built-in defaults are
        // used.
        if (preferences.getLastCategoryUpdateTime() > 0) {
            categories = preferences.getCategories();
            HiyaLog.debug("HiyaServiceInternal", "Retrieved categories from local cache");
        } else {
            categories = DataUtils.getSpamCategories();
            HiyaLog.debug("HiyaServiceInternal", "No categories in local cache - using defaults built in to library.");
        }


        // The cache lifetime is 24 * 60 * 60 * 1000 = 86,400,000 ms. With no cache the update time
        // is 0, so the age is the whole current time and a refresh always starts. The stale or
        // default list is returned at once; fresh categories reach callers only on a later call.
        if ((System.currentTimeMillis() - preferences.getLastCategoryUpdateTime()) < 24 * 60 * 60 * 1000) {
            // less than 24 hours - return the categories now.
        } else {
            // greater than 24 hours - get fresh categories
            Thread backgroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GetReportCategoriesCmd categoryCmd = new GetReportCategoriesCmd(apiContext);
                        List<Category> freshCategories = (List<Category>) categoryCmd.execute();
                        HiyaLog.debug("HiyaServiceInternal", "Retrieved fresh categories from the server");
                        HiyaLog.debug("HiyaServiceInternal", "Storing categories in local cache");
                        // Nothing is stored when the fetch throws, so the next call tries again.
                        preferences.setCategories(freshCategories);
                    } catch (Exception ex) {
                        HiyaLog.warn("HiyaServiceInternal", "error fetching fresh categories. will try again next time.");
                    }
                }
            });

            backgroundThread.start();
        }

        return categories;
    }

    /**
     * Method used to report a number as spam.
     *
     * @param phoneNumber     - The phone number being reported.
     * @param category        - The category that was assigned to the number by the user.
     *                        The categories can be retrieved with getReportCategories.
     * @param geoCoded        - The coordinates of the report.
     * @param userComment     - A text value for the feedback from the user.
     * @param lastInteraction - An EventData item that represents the last interaction with the
     *                        phone number.
     * @return - true. If sending fails the report is cached and sent later.
     */
    public boolean sendReport(RawPhoneNumber phoneNumber, int category, LatLong geoCoded, String userComment, EventData lastInteraction) throws InvalidParameterException, SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "send_report()");
        // verify the setup is complete and permissions have been granted.
        checkSetup();

        // check phone number
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber.phoneNumber)) {
            throw new InvalidParameterException("required parameter: 'phone_number' not set.");
        }

        // verify the last interaction as far as light validation goes.
        if (lastInteraction != null) {
            // lastInteraction is optional. When given, it gets the same checks as the event in
            // getCallerId.
            if (lastInteraction.callEvent != null && lastInteraction.textEvent != null) {
                throw new InvalidParameterException("last_interaction (EventData) cannot contain both 'text_event' and 'call_event'");
            }

            if (lastInteraction.blockEvent != null) {
                throw new InvalidParameterException("last_interaction (EventData) cannot contain 'block_event' for send_report");
            }

            if (lastInteraction.textEvent != null) {
                if (lastInteraction.textEvent.phoneNumber == null || TextUtils.isEmpty(lastInteraction.textEvent.phoneNumber.phoneNumber)) {
                    throw new InvalidParameterException("required parameter: 'phone_number' not set in last_interaction 'text_event'");
                }

                if (lastInteraction.textEvent.timestamp <= 0) {
                    throw new InvalidParameterException("required parameter: 'timestamp' not set in last_interaction 'text_event'");
                }
            }

            if (lastInteraction.callEvent != null) {
                if (lastInteraction.callEvent.phoneNumber == null || TextUtils.isEmpty(lastInteraction.callEvent.phoneNumber.phoneNumber)) {
                    throw new InvalidParameterException("required parameter: 'phone_number' not set in last_interaction 'call_event'");
                }

                if (lastInteraction.callEvent.timestamp <= 0) {
                    throw new InvalidParameterException("required parameter: 'timestamp' not set in last_interaction 'call_event'");
                }
            }
        }

        // category is passed through unchecked; any int is accepted.
        ReportSpamData reportObject = new ReportSpamData(phoneNumber, category, geoCoded, userComment, lastInteraction);


        try {
            // Submission runs on the calling thread while holding the command's lock. This
            // serializes concurrent reports with flushPhoneReports.
            synchronized (reportSpamCmd) {
                reportSpamCmd.enqueueItem(reportObject);
            }
        } catch (HiyaApiException e) {
            // if there was a problem we already logged it and put the report into the cache.
            HiyaLog.warn("HiyaServiceInternal", "send_report() failed internally. data has been cached and will retry later.");
        }

        // check if the number is whitelisted
        boolean whitelisted = HiyaWhitelistHelper.isWhitelisted(apiContext.context, phoneNumber);
        // The whitelist is updated even when submission failed, because that failure is caught
        // above.
        if (category == SpamCategory.not_spam.getCode() && !whitelisted) {
            // if the category is not_spam, add the reported number to the whitelist
            HiyaWhitelistHelper.addToWhitelist(apiContext.context, phoneNumber);
        } else if (category != SpamCategory.not_spam.getCode() && whitelisted) {
            // if the category is anything other than not_spam
            // and the number is currently whitelisted remove from whitelist
            HiyaWhitelistHelper.removeFromWhitelist(apiContext.context, phoneNumber);
        }

        // Always true, since submission failures are swallowed above.
        return true;
    }

    /**
     * Method used to send one or more phone-related events to the service. Each event must
     * contain exactly one text, call or block event.
     *
     * @param events - A List of events.
     * @return - true once the events are queued; they are sent in the background.
     */
    public boolean sendPhoneEvents(List<EventData> events) throws InvalidParameterException, SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "send_phone_events()");
        // verify the setup is complete and permissions have been granted.
        checkSetup();

        // An empty list is rejected the same way as null.
        if (events == null || events.size() == 0) {
            throw new InvalidParameterException("required parameter: 'events' not set.");
        }

        for (EventData event : events) {
            // Counting the kinds rejects an event with none as well as one with two or three.
            int typeCount = 0;
            if (event.callEvent != null) typeCount += 1;
            if (event.textEvent != null) typeCount += 1;
            if (event.blockEvent != null) typeCount += 1;

            if (typeCount != 1) {
                // ensure that you cannot set invalid combinations.
                throw new InvalidParameterException("EventData cannot contain more than one 'text_event', 'call_event' or 'block_event'");
            }

            if (event.textEvent != null) {
                if (event.textEvent.phoneNumber == null || TextUtils.isEmpty(event.textEvent.phoneNumber.phoneNumber)) {
                    throw new InvalidParameterException("required parameter: 'phone_number' not set in 'text_event'");
                }

                if (event.textEvent.timestamp <= 0) {
                    throw new InvalidParameterException("required parameter: 'timestamp' not set in 'text_event'");
                }

            }

            if (event.callEvent != null) {
                if (event.callEvent.phoneNumber == null || TextUtils.isEmpty(event.callEvent.phoneNumber.phoneNumber)) {
                    throw new InvalidParameterException("required parameter: 'phone_number' not set in 'call_event'");
                }

                if (event.callEvent.timestamp <= 0) {
                    throw new InvalidParameterException("required parameter: 'timestamp' not set in 'call_event'");
                }
            }

            // Block events need only a phone number; no timestamp is checked.
            if (event.blockEvent != null) {
                if (event.blockEvent.phoneNumber == null || TextUtils.isEmpty(event.blockEvent.phoneNumber.phoneNumber)) {
                    throw new InvalidParameterException("required parameter: 'phone_number' not set in 'block_event'");
                }
            }

        }

        // Validation runs on the caller's thread, so bad input throws at once; only the send runs
        // in the background.
        Thread backgroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Holding the command's lock serializes this send with flushPhoneEvents.
                    synchronized (reportPhoneEventsCmd) {
                        reportPhoneEventsCmd.enqueueItems(events);
                    }
                } catch (HiyaApiException e) {
                    // not much to do we already logged it and put the data in the cache.
                    HiyaLog.warn("HiyaServiceInternal", "send_phone_events() failed internally. data has been cached and will retry later.");
                }
            }
        });

        backgroundThread.start();

        return true;
    }

    /**
     * A helper method used to report a number as blocked. It builds a block event and
     * sends it with sendPhoneEvents.
     *
     * @param phoneNumber  - The phone number blocked.
     * @param blocked      - The flag stored in the block event.
     * @param blockedEvent - The event that was blocked.
     * @return - the result of sendPhoneEvents.
     */
    public boolean sendBlockEvent(RawPhoneNumber phoneNumber, boolean blocked, EventData blockedEvent) throws InvalidParameterException, SetupIncompleteException, UserPermissionException {
        // checkSetup runs here and again inside sendPhoneEvents.
        HiyaLog.debug("HiyaServiceInternal", "send_block_event()");
        // verify the setup is complete and permissions have been granted.
        checkSetup();

        // Parameter checks are left to sendPhoneEvents.
        EventData be = new EventData(new BlockEvent(phoneNumber, blocked, blockedEvent));
        List<EventData> events = new ArrayList<EventData>(1);
        events.add(be);

        // build a blockevent and then do the send events method
        return sendPhoneEvents(events);
    }

    /**
     * Searches the directory for a keyword near the given coordinates.
     *
     * @param searchKeyword - The keyword to search for, at least 2 characters.
     * @param coordinates   - The coordinates to search near.
     * @param page          - The page to return, starting at 1.
     * @param count         - The number of results per page.
     * @return The directory response.
     */
    public DirectoryResponse getDirectoryResults(String searchKeyword, LatLong coordinates, int page, int count) throws InvalidParameterException, SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "get_directory_results()");
        // verify the setup is complete and permissions have been granted.
        checkSetup();

        // The empty check must come before length(), which would fail on null.
        if (TextUtils.isEmpty(searchKeyword)) {
            throw new InvalidParameterException("required parameter: 'search_keyword' not set.");
        }

        if (searchKeyword.length() < 2) {
            throw new InvalidParameterException("'search_keyword' must contain at least 2 characters");
        }

        if (coordinates == null) {
            throw new InvalidParameterException("required parameter: 'coordinates' not set.");
        }

        // Pages are 1-based.
        if (page <= 0) {
            throw new InvalidParameterException("'page' must be greater than or equal to 1");
        }

        if (count <= 0) {
            throw new InvalidParameterException("'count' must be greater than 0");
        }

        // the search id returned by the server is remembered per keyword and location
        String cacheKey = searchKeyword.trim() + coordinates.latitude + coordinates.longitude;
        // The key is plain concatenation. For example, keyword " pizza " with coordinates printing
        // as 10.5 and 20.25 gives "pizza10.520.25".
        String searchId = directoryCache.get(cacheKey);
        // A null searchId starts a new search. The trimmed keyword is sent.
        GetDirectoryCmd cmd = new GetDirectoryCmd(apiContext, searchId, searchKeyword.trim(), coordinates, page, count);
        DirectoryResponse response = (DirectoryResponse) cmd.execute();
        // Only the first non-empty id returned for a key is kept.
        if (searchId == null && !TextUtils.isEmpty(cmd.getSearchId())) {
            directoryCache.put(cacheKey, cmd.getSearchId());
        }
        return response;
    }

    /**
     * Refreshes the top spammers when the last update is older than the refresh interval.
     *
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */

    public void getTopSpammers() throws SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "get_top_spammers");
        // verify the setup is complete and permissions have been granted.
        checkSetup();

        ApiPreferences pref = ApiPreferences.getInstance(apiContext.context);
        long now = System.currentTimeMillis();
        long lastUpdateTime = pref.getLastTopSpammersUpdateTime();
        // lastUpdateTime now holds the elapsed time, not a timestamp. A stored 0 makes it the
        // whole current epoch time, so a never-updated state refreshes unless the interval exceeds
        // that.
        lastUpdateTime = now - lastUpdateTime;
        // The cast widens before the multiplication, so the product is computed in long. For
        // example, 24 hours gives 24 * 3,600,000 = 86,400,000 ms.
        long refreshInterval = (long) preferences.getSpamRequestFrequencyHours() * 60 * 60 * 1000;
        refreshInterval = preferences.applyJitter(refreshInterval);
        if (lastUpdateTime > refreshInterval) {
            // Runs on the calling thread. The update time is written only after execute returns
            // without throwing, so a failed fetch is retried on the next call.
            new GetTopSpammersCmd(apiContext).execute();
            pref.setLastTopSpammersUpdateTime(now);
            HiyaLog.debug("HiyaServiceInternal", "get_top_spammers: update complete!");
        } else {
            HiyaLog.debug("HiyaServiceInternal", "get_top_spammers: ignoring. last update less than 24 hours ago.");
        }
    }

    /**
     * Forces a flush of the cached phone events.
     */
    public void flushPhoneEvents() throws SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "internal_get_user_context");
        // verify the setup is complete and permissions have been granted.
        checkSetup();
        try {
            // Takes the same lock as the background send in sendPhoneEvents, so the two never run
            // the command at once.
            synchronized (reportPhoneEventsCmd) {
                reportPhoneEventsCmd.resetRetryState();
            }
        } catch (HiyaApiException e) {
            // if there was a problem we already logged it and put the report into the cache.
            HiyaLog.warn("HiyaServiceInternal", "send_phone_events() failed internally. data has been cached and will retry later.");
        }
    }

    /**
     * Forces a flush of the cached spam reports.
     */
    public void flushPhoneReports() throws SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "internal_get_user_context");
        // verify the setup is complete and permissions have been granted.
        checkSetup();
        try {
            // Takes the same lock as sendReport.
            synchronized (reportSpamCmd) {
                reportSpamCmd.resetRetryState();
            }
        } catch (HiyaApiException e) {
            // if there was a problem we already logged it and put the report into the cache.
            HiyaLog.warn("HiyaServiceInternal", "send_phone_report() failed internally. data has been cached and will retry later.");
        }
    }

    /**
     * Stores the user's name, phone number and app enabled state and, if anything changed or a
     * retry is pending, sends them to the backend in the background.
     *
     * @param name        - PersonName item applicable to the user.
     * @param phoneNumber - ParsedPhoneNumber for the user's phone.
     * @param appEnabled  - Whether the app is enabled.
     * @return - true in every case.
     */
    public boolean sendUserInfo(PersonName name, ParsedPhoneNumber phoneNumber, boolean appEnabled) {
        HiyaLog.debug("HiyaServiceInternal", "internal_send_user_info()");
        // by default nothing has changed.
        boolean changed = false;

        // calculate compare strings.
        // put previous PersonName item through JSONconversion for compare

        String currentName = null;
        String savedName = null;
        try {
            // Name and number are compared by their JSON forms. If toJson throws, the affected
            // string stays null and the comparison goes ahead with it.
            currentName = name != null ? name.toJson().toString() : null;
            PersonName ps = preferences.getUserName();
            savedName = ps != null ? ps.toJson().toString() : null;
        } catch (JSONException e) {
            // eat any exception here. we don't care.
        }

        if (DataUtils.notEqual(currentName, savedName)) {
            if (name != null) {
                HiyaLog.debug("HiyaServiceInternal", "Setting name: " + name.rawName);
            } else {
                HiyaLog.debug("HiyaServiceInternal", "Setting name: null");
            }
            changed = true;
            // Preferences are written before the background send starts, and the send reads them
            // back, so it carries the latest stored values.
            preferences.setUserName(name);
        }

        //put previous PhoneNumber item through JSONconversion for compare
        String currentPhoneNumber = null;
        String savedPhoneNumber = null;
        try {
            currentPhoneNumber = phoneNumber != null ? phoneNumber.toJson().toString() : null;
            ParsedPhoneNumber ppn = preferences.getUserPhoneNumber();
            savedPhoneNumber = ppn != null ? ppn.toJson().toString() : null;
        } catch (JSONException e) {
            // eat any exception here. we don't care.
        }

        if (DataUtils.notEqual(savedPhoneNumber, currentPhoneNumber)) {
            if (phoneNumber != null) {
                HiyaLog.debug("HiyaServiceInternal", "Setting phone: " + phoneNumber.countryCode + " " + phoneNumber.nationalNumber);
            } else {
                HiyaLog.debug("HiyaServiceInternal", "Setting phone: null");
            }
            changed = true;
            preferences.setUserPhoneNumber(phoneNumber);
        }

        // A change is also forced when no enabled setting was ever stored, so the first call
        // always counts as changed.
        if (!preferences.hasAppEnabledSetting() || (appEnabled != preferences.isAppEnabled())) {
            HiyaLog.debug("HiyaServiceInternal", "App enabled: " + appEnabled);
            changed = true;
            preferences.setAppEnabled(appEnabled);
        }

        // if we are told to retry due to an earlier failure
        boolean retry = preferences.isSendUserInfoNeedsRetry();

        // if nothing changed and no retry not needed.
        if (!changed && !retry) {
            HiyaLog.debug("HiyaServiceInternal", "Nothing has changed. Ignoring.");
        } else {
            HiyaLog.debug("HiyaServiceInternal", "Data changed: " + changed + " Retry: " + retry);
            // call the API for the user.
            Thread backgroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The command is built from preferences when the thread runs. The app
                        // version name and device language stored by the constructor are therefore
                        // included.
                        SendUserInfoCmd cmd = new SendUserInfoCmd(apiContext, preferences.getAppVersionName(), preferences.getUserLanguageTag(), preferences.getUserName(),
                                preferences.getUserPhoneNumber(), preferences.isAppEnabled());
                        cmd.execute();
                        // clear retry state if successful.
                        preferences.setSendUserInfoNeedsRetry(false);
                    } catch (Exception e) {
                        // if there was a problem we already logged it and put the report into the cache.
                        HiyaLog.warn("HiyaServiceInternal", "send_user_info() failed internally. data has been cached and will retry later.");
                        // flag a retry as we cached the request.
                        preferences.setSendUserInfoNeedsRetry(true);
                    }
                }
            });

            backgroundThread.start();
        }

        // return true no matter what.
        return true;
    }

    public void setUserId(String id) {
        // Null or empty ids are ignored and the stored id is kept.
        if (!TextUtils.isEmpty(id)) {
            preferences.setUserId(id);
        }
    }

    /**
     * Gets the user ID.
     *
     * @return The user ID.
     */
    public String getUserId() {
        return preferences.getUserId();
    }

    /**
     * Registers the user's device.
     *
     * @param deviceInfo - A DeviceInfo (i.e. phone) object.
     * @return An InitiateDeviceResponse object.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public InitiateDeviceResponse initiateDeviceAccount(DeviceInfo deviceInfo) throws SetupIncompleteException, UserPermissionException {
        // This and the following wrappers run checkSetup, then execute their command on the
        // calling thread and cast the result to the declared type.
        checkSetup();
        InitiateDeviceAccountCmd cmd = new InitiateDeviceAccountCmd(this, apiContext, deviceInfo);
        return (InitiateDeviceResponse) cmd.execute();
    }

    /**
     * Updates the device info for a user.
     *
     * @param deviceInfo - A DeviceInfo (i.e. phone) object.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void updateDeviceInfo(DeviceInfo deviceInfo) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        UpdateDeviceInfoCmd cmd = new UpdateDeviceInfoCmd(this, apiContext, deviceInfo);
        cmd.execute();
    }

    /**
     * Gets the latest app configuration information.
     *
     * @return An instance of AppConfigResponse.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public AppConfigResponse getAppConfig() throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        GetAppConfigCmd cmd = new GetAppConfigCmd(this, apiContext);
        return ((AppConfigResponse) cmd.execute());
    }

    /**
     * Get detailed phone information for a phone number.
     *
     * @param e164PhoneNumber - The phone number to get data on.
     * @param params          - Additional parameters sent with the request.
     * @return - the phone metadata.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public PhoneMetadata getPhoneData(String e164PhoneNumber, Map<String, String> params) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        GetPhoneDataCmd cmd = new GetPhoneDataCmd(this, apiContext, e164PhoneNumber, params);
        return ((PhoneMetadata) cmd.execute());
    }

    /**
     * Creates an account using the given profile data.
     *
     * @param galvanorAccount The request object with the appropriate profile data.
     * @return a WPAccountCreateResponse object.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public WPAccountCreateResponse createWpAccount(WPAccountCreateRequest galvanorAccount) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        CreateWPAccountCmd cmd = new CreateWPAccountCmd(this, apiContext, galvanorAccount);
        return (WPAccountCreateResponse) cmd.execute();
    }

    /**
     * Logs a user in to an account.
     *
     * @param request The login request from the user.
     * @return A WPAccountLoginResponse.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public WPAccountLoginResponse loginWpAccount(WPAccountLoginRequest request) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        LoginToWPAccountCmd cmd = new LoginToWPAccountCmd(this, apiContext, request);
        return (WPAccountLoginResponse) cmd.execute();
    }

    /**
     * Gets the latest contact updates.
     *
     * @param since The "since" time for the updates.
     * @param limit The limit passed with the request.
     * @return The response.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public ReadContactsResponse readContacts(long since, short limit) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        ReadContactsCmd cmd = new ReadContactsCmd(this, apiContext, since, limit);
        return (ReadContactsResponse) cmd.execute();
    }

    /**
     * Writes contacts to the contact graph.
     *
     * @param contacts A list of Contact objects.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void writeContacts(List<Contact> contacts) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        WriteContactsCmd writeContactsCmd = new WriteContactsCmd(this, apiContext, contacts);
        writeContactsCmd.execute();
    }

    /**
     * Deletes contacts using one or more unique IDs.
     *
     * @param idsToDelete The set of one or more uniques IDs to delete.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void deleteContacts(Set<String> idsToDelete) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        DeleteContactsCmd deleteContactsCmd = new DeleteContactsCmd(this, apiContext, idsToDelete);
        deleteContactsCmd.execute();
    }

    /**
     * Sets the social identity for a user/account.
     *
     * @param socialIdentity
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void setSocialIdentity(SocialIdentity socialIdentity) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        SetSocialIdentityCmd setSocialIdentityCmd = new SetSocialIdentityCmd(this, apiContext, socialIdentity);
        setSocialIdentityCmd.execute();
    }

    /**
     * Gets the social network tokens.
     *
     * @return The response.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public GetSocialNetworkTokensResponse getSocialNetworkTokens() throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        GetSocialNetworkTokensCmd cmd = new GetSocialNetworkTokensCmd(this, apiContext);
        return (GetSocialNetworkTokensResponse) cmd.execute();
    }

    /**
     * Gets the social network status.
     *
     * @return The response, or null if the user was not found.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public AuthorizationStatusResponse getSocialNetworkStatus() throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        GetSocialNetworkStatusCmd cmd = new GetSocialNetworkStatusCmd(this, apiContext);
        return (AuthorizationStatusResponse) cmd.execute();
    }

    /**
     * Enables a social network.
     *
     * @param scid The id of the social network.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void enableSocialNetwork(String scid) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        EnableSocialNetworkCmd cmd = new EnableSocialNetworkCmd(this, apiContext, scid);
        cmd.execute();
    }

    /**
     * Disables a social network.
     *
     * @param scid The id of the social network.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void disableSocialNetwork(String scid) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        DisableSocialNetworkCmd cmd = new DisableSocialNetworkCmd(this, apiContext, scid);
        cmd.execute();
    }

    /**
     * Gets the reputation of a call or SMS.
     *
     * @param args The request object.
     * @return A GetPhoneEventReputationResponse representing the reputation.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public GetPhoneEventReputationResponse getPhoneEventReputation(GetPhoneEventReputationArgs args) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        GetPhoneEventReputationCmd cmd = new GetPhoneEventReputationCmd(this, apiContext, args);
        return (GetPhoneEventReputationResponse) cmd.execute();
    }

    /**
     * Deletes parts of a user's mobile profile.
     *
     * @param e164PhoneNumber The phone number of the user (E164 format).
     * @param name Indicates the name should be deleted.
     * @param photo Indicates the photo should be deleted.
     * @param location Indicates the location should be deleted.
     * @param job Indicates the job should be deleted.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void deleteMobileProfile(String e164PhoneNumber, boolean name, boolean photo, boolean location, boolean job) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        DeleteMobileProfileCmd cmd = new DeleteMobileProfileCmd(this, apiContext, e164PhoneNumber, name, photo, location, job);
        cmd.execute();
    }

    /**
     * Sets parts of a user's mobile profile. Null parts are left out.
     *
     * @param e164PhoneNumber The phone number of the user (E164 format).
     * @param nameInfo The name to set.
     * @param photoInfo The photo to set.
     * @param locationInfo The location to set.
     * @param jobInfo The job to set.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public void putMobileProfile(String e164PhoneNumber, NameInfo nameInfo, PhotoInfo photoInfo, LocationInfo locationInfo, JobInfo jobInfo) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        PutMobileProfileCmd cmd = new PutMobileProfileCmd(this, apiContext, e164PhoneNumber, nameInfo, photoInfo, locationInfo, jobInfo);
        cmd.execute();
    }

    /**
     * Gets a user's mobile profile.
     *
     * @param e164PhoneNumber The phone number of the user (E164 format).
     * @return The mobile profile.
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    public GetMobileProfileResult getMobileProfile(String e164PhoneNumber) throws SetupIncompleteException, UserPermissionException {
        checkSetup();
        GetMobileProfileCmd cmd = new GetMobileProfileCmd(this, apiContext, e164PhoneNumber);
        return (GetMobileProfileResult) cmd.execute();
    }

    /**
     * Indicates whether or not the service is enabled.
     *
     * @return true if the user has accepted terms of service and enabled the app service, otherwise false
     */
    public boolean isServiceActive() {
        HiyaLog.debug("HiyaServiceInternal", "is_service_active()");
        // Initialization is not considered here; checkSetup adds that check.
        return isTermsOfServiceAccepted() && isAppEnabled();
    }

    /**
     * Broadcasts an intent that can be used to activate the service.
     *
     * @throws UserPermissionException
     */
    public void activateService() throws UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "activate_service()");
        // verify that the user has not already enabled the service
        // if the user has enabled the service, throw a UserPermissionException
        if (isServiceActive()) {
            throw new UserPermissionException("The user has already accepted the terms of service and activated the app.");
        }

        // Calling checkSetup here would throw whenever the service is not yet active, which is the
        // only state that reaches this line.
        Intent intent = new Intent("com.quavidex.action.ACTIVATE_SERVICE");
        apiContext.context.sendBroadcast(intent);
    }

    /**
     * Broadcasts an intent to show the caller details screen for the
     * phone number that is passed into the method.
     *
     * @param phoneNumber - The phone number for which the details will be displayed.
     */
    public void showCallerDetails(String phoneNumber) throws SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "show_caller_details(" + phoneNumber + ")");
        checkSetup();
        Intent i = new Intent("com.quavidex.action.CALLER_DETAILS");
        // showReportPhoneUi uses the same extra key for the number.
        i.putExtra("com.quavidex.extra.PHONE_NUMBER", phoneNumber);
        apiContext.context.sendBroadcast(i);
    }

    /**
     * Broadcasts an intent to show the Report Phone screen for
     * the phone number that is passed into the method.
     *
     * @param phoneNumber - The phone number that will be reported
     */
    public void showReportPhoneUi(String phoneNumber) throws SetupIncompleteException, UserPermissionException {
        HiyaLog.debug("HiyaServiceInternal", "show_report_phone_ui(" + phoneNumber + ")");
        checkSetup();
        Intent i = new Intent("com.quavidex.action.REPORT_PHONE");
        i.putExtra("com.quavidex.extra.PHONE_NUMBER", phoneNumber);
        apiContext.context.sendBroadcast(i);

    }


    /**
     * Used for general reverse phone lookup purposes.
     *
     * @param phoneNumber        - The phone number to look up.
     * @param countryCodeGeoFilt - The country code passed as an optional parameter.
     * @param showUgc            - The show UGC option.
     * @param hitCountThis       - The hit count option.
     * @return the Response object
     */
    public ReversePhoneResponse reversePhoneExtended(String phoneNumber,
                                                     String countryCodeGeoFilt, boolean showUgc, boolean hitCountThis) {
        // There is no checkSetup call, so this runs without the initialization, terms or enabled
        // checks, on the calling thread.
        ReversePhoneExtendedCmd cmd = new ReversePhoneExtendedCmd(this, apiContext,
                countryCodeGeoFilt, showUgc, hitCountThis, phoneNumber);
        return (ReversePhoneResponse) cmd.execute();
    }


    /**
     * Gets the initialization status of the service. It is NOT enabled unless the app ID and secret
     * are set appropriately.
     *
     * @return true if the required OAUTH data has been set, otherwise false
     */
    public boolean isInitialized() {
        // Only the id and secret are required; the app key in appVersion may be empty.
        return (!TextUtils.isEmpty(apiContext.appId) && !TextUtils.isEmpty(apiContext.appSecret));
    }

    /**
     * Gets the installation token stored in the preferences.
     *
     * @return the installation token
     */
    public String getAppId() {
        // Returns the installation token, not apiContext.appId.
        return preferences.getInstallationToken();
    }

    private void notifyServiceInitialization() {
        HiyaLog.debug("HiyaServiceInternal", "notify_service_initialization()");
        Intent intent = new Intent("com.quavidex.action.INITIALIZE_SERVICE");
        apiContext.context.sendBroadcast(intent);
    }

    /**
     * Performs a check to ensure that the service is properly setup and enabled.
     *
     * @throws SetupIncompleteException
     * @throws UserPermissionException
     */
    private void checkSetup() throws SetupIncompleteException, UserPermissionException {
        // 1. check whether or not the service has been initialized
        if (!isInitialized()) {
            // The checks run in this order, so an uninitialized service reports
            // SetupIncompleteException even when the terms are also unaccepted.
            throw new SetupIncompleteException("The Nimbus service has not been properly initialized. You must set the app id and secret by calling initialize() first.");
        }

        // 2. determine whether or not the user has accepted terms of service
        if (!isTermsOfServiceAccepted()) {
            throw new UserPermissionException("The user has not accepted the terms of service for the app. Call activate_service() again to ensure that the terms have been accepted.");
        }

        // 3. determine whether or not the app has been enabled by the user
        if (!isAppEnabled()) {
            throw new UserPermissionException("The app is disabled. Call activate_service() again to ensure that the Nimbus app has been activated.");
        }
    }

    /**
     * Sends the stored user info when the override is enabled and refreshes the top spammers
     * in a background thread.
     */
    private void startRefresh() {
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // important only on override enabled
                    if (isOverrideEnabled()) {
                        // sendUserInfo starts its own thread, so this only queues the user info
                        // send.
                        sendUserInfo(preferences.getUserName(), preferences.getUserPhoneNumber(), preferences.isAppEnabled());
                    }
                    // This guard keeps getTopSpammers' checkSetup from throwing for a user who has
                    // not activated. Any remaining setup exception is logged below.
                    if (isTermsOfServiceAccepted() && isAppEnabled()) {
                        getTopSpammers();
                    }
                } catch (HiyaApiException e) {
                    // Exceptions are only logged; this thread retries nothing.
                    HiyaLog.logError("HiyaServiceInternal", "Exception occurred ", e);
                }
            }
        });
        background.start();
    }
}
