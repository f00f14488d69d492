/*
 * Fills the dependency fields of a DebugActivity, one static method per field, each copying its
 * argument straight into that field of the activity it is given. No state is kept here and no
 * method reads what another wrote, so the calls can run in any order, but a field stays unset
 * until its own method has run. Nothing checks for null, so passing null leaves that field null.
 * Because the fields are written from another class, DebugActivity must declare them non-private
 * and non-final.
 */
package com.quavidex.stingray.ui.setting;

import com.quavidex.stingray.data.db.InfoRepository;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.db.PhoneNumberInfoProvider;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.manager.LocalOverrideManager;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.UserPropertiesReporter;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.manager.PhoneEventManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.NewsletterNotifier;
import com.quavidex.stingray.manager.PromoPremiumScheduler;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.PhoneNumberEventProcessor;
import com.quavidex.stingray.manager.HolidayPromoManager;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.PostCallSurveyManager;
import com.quavidex.stingray.manager.SimInfoProvider;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;

/**
 * No method needs an instance of this class; each takes the target activity as its first
 * parameter.
 */
public final class DebugActivityInjector {
    /**
     * The field analyticsEventLog receives an AnalyticsTracker, and callers must supply that type
     * whatever the field name suggests.
     */
    public static void injectAnalyticsEventLog(DebugActivity activity,
                           AnalyticsTracker analyticsEventLog) {
        activity.analyticsEventLog = analyticsEventLog;
    }

    public static void injectAnalyticsUserFlagsManager(DebugActivity activity,
                           AnalyticsUserFlagsManager analyticsUserFlagsManager) {
        activity.analyticsUserFlagsManager = analyticsUserFlagsManager;
    }

    /**
     * simManager is filled with a SimInfoProvider instance.
     */
    public static void injectSimManager(DebugActivity activity,
                           SimInfoProvider simManager) {
        activity.simManager = simManager;
    }

    /**
     * debugSettingsManager receives a CallLogManager2; calling this again replaces the earlier
     * instance, since it is a plain assignment.
     */
    public static void injectDebugSettingsManager(DebugActivity activity,
                          CallLogManager2 debugSettingsManager) {
        activity.debugSettingsManager = debugSettingsManager;
    }

    public static void injectRemoteConfigManager(DebugActivity activity,
                          RemoteConfigManager remoteConfigManager) {
        activity.remoteConfigManager = remoteConfigManager;
    }

    /**
     * deviceUserInfoManager is filled with a UserSettingsManager, and userInfoManager below with
     * an AccountManager; the two are separate fields and need separate calls.
     */
    public static void injectDeviceUserInfoManager(DebugActivity activity,
                           UserSettingsManager deviceUserInfoManager) {
        activity.deviceUserInfoManager = deviceUserInfoManager;
    }

    public static void injectUserInfoManager(DebugActivity activity,
                          AccountManager userInfoManager) {
        activity.userInfoManager = userInfoManager;
    }

    public static void injectUserPropertiesReporter(DebugActivity activity,
                           UserPropertiesReporter userPropertiesReporter) {
        activity.userPropertiesReporter = userPropertiesReporter;
    }

    /**
     * userSharedPreferences takes a ClientPreferences object, while commonSharedPreferences and
     * encryptedUserSharedPreferences further down take AppPreferences and AppPreferences2; each of
     * the three fields is set only by its own method.
     */
    public static void injectUserSharedPreferences(DebugActivity activity,
                           ClientPreferences userSharedPreferences) {
        activity.userSharedPreferences = userSharedPreferences;
    }

    /**
     * callLogItemInfoProvider takes an InfoRepository and callerIdProvider a CallerIdRepository,
     * both from the data.db package.
     */
    public static void injectCallLogItemInfoProvider(DebugActivity activity,
                           InfoRepository callLogItemInfoProvider) {
        activity.callLogItemInfoProvider = callLogItemInfoProvider;
    }

    public static void injectCallerIdProvider(DebugActivity activity,
                           CallerIdRepository callerIdProvider) {
        activity.callerIdProvider = callerIdProvider;
    }

    public static void injectCallerGridManager(DebugActivity activity,
                           CallerGridManager callerGridManager) {
        activity.callerGridManager = callerGridManager;
    }

    public static void injectCommonSharedPreferences(DebugActivity activity,
                          AppPreferences commonSharedPreferences) {
        activity.commonSharedPreferences = commonSharedPreferences;
    }

    /**
     * dataCollectionManager is filled with a PhoneNumberEventProcessor.
     */
    public static void injectDataCollectionManager(DebugActivity activity,
                           PhoneNumberEventProcessor dataCollectionManager) {
        activity.dataCollectionManager = dataCollectionManager;
    }

    /**
     * defaultDialerManager receives a CallerIdOverlayManager.
     */
    public static void injectDefaultDialerManager(DebugActivity activity,
                          CallerIdOverlayManager defaultDialerManager) {
        activity.defaultDialerManager = defaultDialerManager;
    }

    public static void injectEncryptedUserSharedPreferences(DebugActivity activity,
                           AppPreferences2 encryptedUserSharedPreferences) {
        activity.encryptedUserSharedPreferences = encryptedUserSharedPreferences;
    }

    /**
     * experimentManager and, next, featureFlagProvider are set by separate calls; setting one
     * never touches the other.
     */
    public static void injectExperimentManager(DebugActivity activity,
                           ExperimentManager experimentManager) {
        activity.experimentManager = experimentManager;
    }

    /**
     * featureFlagProvider takes a FlagState from the features.utils package.
     */
    public static void injectFeatureFlagProvider(DebugActivity activity,
                           FlagState featureFlagProvider) {
        activity.featureFlagProvider = featureFlagProvider;
    }

    public static void injectFeedbackManager(DebugActivity activity,
                           FeedbackManager feedbackManager) {
        activity.feedbackManager = feedbackManager;
    }

    /**
     * holidayPromoPremiumManager takes a HolidayPromoManager, and promoPremiumManager further down
     * a PromoPremiumScheduler; the two promo fields are independent.
     */
    public static void injectHolidayPromoPremiumManager(DebugActivity activity,
                           HolidayPromoManager holidayPromoPremiumManager) {
        activity.holidayPromoPremiumManager = holidayPromoPremiumManager;
    }

    public static void injectLocalOverrideManager(DebugActivity activity,
                          LocalOverrideManager localOverrideManager) {
        activity.localOverrideManager = localOverrideManager;
    }

    /**
     * newsletterManager takes a NewsletterNotifier.
     */
    public static void injectNewsletterManager(DebugActivity activity,
                           NewsletterNotifier newsletterManager) {
        activity.newsletterManager = newsletterManager;
    }

    public static void injectOnBoardingManager(DebugActivity activity,
                           OnBoardingManager onBoardingManager) {
        activity.onBoardingManager = onBoardingManager;
    }

    /**
     * permissionHandler is filled with a PermissionHelper from the onboarding UI package.
     */
    public static void injectPermissionHandler(DebugActivity activity,
                           PermissionHelper permissionHandler) {
        activity.permissionHandler = permissionHandler;
    }

    public static void injectPhoneEventManager(DebugActivity activity,
                           PhoneEventManager phoneEventManager) {
        activity.phoneEventManager = phoneEventManager;
    }

    /**
     * phoneNumberInfoProvider takes a PhoneNumberInfoProvider from data.db, separate from the
     * InfoRepository and CallerIdRepository set earlier.
     */
    public static void injectPhoneNumberInfoProvider(DebugActivity activity,
                           PhoneNumberInfoProvider phoneNumberInfoProvider) {
        activity.phoneNumberInfoProvider = phoneNumberInfoProvider;
    }

    public static void injectPostCallSurveyManager(DebugActivity activity,
                           PostCallSurveyManager postCallSurveyManager) {
        activity.postCallSurveyManager = postCallSurveyManager;
    }

    /**
     * premiumManager takes a PremiumManager, the same type MyNumberViewModelInjector sets on its
     * view model.
     */
    public static void injectPremiumManager(DebugActivity activity,
                          PremiumManager premiumManager) {
        activity.premiumManager = premiumManager;
    }

    public static void injectPromoPremiumManager(DebugActivity activity,
                           PromoPremiumScheduler promoPremiumManager) {
        activity.promoPremiumManager = promoPremiumManager;
    }

    /**
     * The RxEventBus set here is the same type the call history dialog posts refresh events to;
     * whether both get one shared bus depends on who supplies it.
     */
    public static void injectRxEventBus(DebugActivity activity,
                           RxEventBus rxEventBus) {
        activity.rxEventBus = rxEventBus;
    }

    /**
     * Last of the setters; selectManager takes a SelectManager, the same type
     * MyNumberFragmentInjector sets on its fragment.
     */
    public static void injectSelectManager(DebugActivity activity,
                           SelectManager selectManager) {
        activity.selectManager = selectManager;
    }
}
