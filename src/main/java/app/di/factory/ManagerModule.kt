/*
 * Builds each manager and helper from dependencies the caller passes in, and forwards them to the
 * constructor unchanged. It holds no state and caches nothing, so every call returns a new
 * instance, and the calling wiring alone decides which instances are shared. Providers depend on
 * each other's results, which fixes a build order: AnalyticsTracker comes before SelectManager,
 * then PremiumManager, then AnalyticsUserFlagsManager, AppsFlyerManager and PaywallManager.
 * RemoteConfigManager, PromoPremiumScheduler, AuthTokenManager and several other inputs are not
 * created here and must come from elsewhere.
 */
package app.di.factory

import android.content.Context
import app.account.data.AuthSession
import app.analytics.AppStateManager
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.data.pref.AppPreferences2
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager
import com.quavidex.stingray.manager.AppsFlyerManager
import com.quavidex.stingray.manager.AuthTokenManager
import com.quavidex.stingray.manager.CallScreeningRoleChecker
import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.CrashlyticsTree
import com.quavidex.stingray.manager.DeviceInfoProvider
import com.quavidex.stingray.manager.EventCounter
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.FeatureAccessChecker
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.manager.InstanceIdStore
import com.quavidex.stingray.manager.NotificationsManager
import com.quavidex.stingray.manager.NumberVerificationManager
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PerformanceManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PromoPremiumScheduler
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.SimInfoProvider
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.RxEventBus

/**
 * Creates the manager and helper objects.
 */
class ManagerModule {

    /**
     * Needs only a context and the event bus, so it can be built first. AnalyticsUserFlagsManager,
     * ExperimentManager, PremiumManager, SelectManager and AppStateManager all take its result.
     */
    fun provideAnalyticsTracker(
        context: Context,
        rxEventBus: RxEventBus
    ): AnalyticsTracker {
        return AnalyticsTracker(
            context,
            rxEventBus
        )
    }

    /**
     * Arguments are forwarded by position, so the declared order must match the constructor.
     * Parameter names differ from their types here: defaultDialerManager is a
     * CallerIdOverlayManager and callScreeningServiceManager is a CallScreeningRoleChecker. It
     * needs an already built PremiumManager.
     */
    fun provideAnalyticsUserFlagsManager(
        context: Context,
        analyticsManager: AnalyticsTracker,
        userSharedPreferences: ClientPreferences,
        premiumManager: PremiumManager,
        rxEventBus: RxEventBus,
        notificationsManager: NotificationsManager,
        promoPremiumManager: PromoPremiumScheduler,
        callScreeningServiceManager: CallScreeningRoleChecker,
        defaultDialerManager: CallerIdOverlayManager,
        callerGridManager: CallerGridManager
    ): AnalyticsUserFlagsManager {
        return AnalyticsUserFlagsManager(
            context,
            analyticsManager,
            userSharedPreferences,
            premiumManager,
            rxEventBus,
            notificationsManager,
            promoPremiumManager,
            callScreeningServiceManager,
            defaultDialerManager,
            callerGridManager
        )
    }

    /**
     * Has no manager dependencies. Its result feeds both provideFeatureAccessChecker and
     * provideSimInfoProvider.
     */
    fun provideNumberVerificationManager(
        context: Context
    ): NumberVerificationManager {
        return NumberVerificationManager(
            context
        )
    }


    /**
     * Needs PremiumManager, so it can only be built after provideSelectManager and
     * providePremiumManager.
     */
    fun provideAppsFlyerManager(
        context: Context,
        premiumManager: PremiumManager,
        rxEventBus: RxEventBus
    ): AppsFlyerManager {
        return AppsFlyerManager(
            context,
            premiumManager,
            rxEventBus
        )
    }

    /**
     * Takes AppPreferences, not the ClientPreferences that most other providers here use.
     */
    fun provideCallScreeningRoleChecker(
        context: Context,
        sharedPreferences: AppPreferences,
        rxEventBus: RxEventBus
    ): CallScreeningRoleChecker {
        return CallScreeningRoleChecker(
            context,
            sharedPreferences,
            rxEventBus
        )
    }

    /**
     * RemoteConfigManager is not produced by this module and must already exist when this is
     * called.
     */
    fun provideExperimentManager(
        context: Context,
        remoteConfigManager: RemoteConfigManager,
        userSharedPreferences: ClientPreferences,
        analyticsManager: AnalyticsTracker,
        rxEventBus: RxEventBus
    ): ExperimentManager {
        return ExperimentManager(
            context,
            remoteConfigManager,
            userSharedPreferences,
            analyticsManager,
            rxEventBus
        )
    }

    /**
     * Depends on SelectManager, so it comes after provideSelectManager.
     */
    fun provideFeedbackManager(
        sharedPreferences: AppPreferences,
        remoteConfigManager: RemoteConfigManager,
        selectManager: SelectManager,
        rxEventBus: RxEventBus
    ): FeedbackManager {
        return FeedbackManager(
            sharedPreferences,
            remoteConfigManager,
            selectManager,
            rxEventBus
        )
    }

    /**
     * The AppStateManager argument is named upgradeManager. It and PremiumManager must both be
     * built before this call.
     */
    fun providePaywallManager(
        context: Context,
        premiumManager: PremiumManager,
        remoteConfigManager: RemoteConfigManager,
        upgradeManager: AppStateManager,
        commonSharedPreferences: AppPreferences,
        rxEventBus: RxEventBus,
        appSettingsManager: PrefSettings
    ): PaywallManager {
        return PaywallManager(
            context,
            premiumManager,
            remoteConfigManager,
            upgradeManager,
            commonSharedPreferences,
            rxEventBus,
            appSettingsManager
        )
    }

    /**
     * Has no dependencies, and each call creates a separate instance.
     */
    fun providePerformanceManager(): PerformanceManager {
        return PerformanceManager()
    }

    fun providePermissionHelper(
        context: Context
    ): PermissionHelper {
        return PermissionHelper(context)
    }

    /**
     * The AppPreferences2 parameter is declared second but passed fourth, after ClientPreferences,
     * because the constructor order differs from the parameter order. Keep those positions if
     * either list changes. Requires SelectManager first.
     */
    fun providePremiumManager(
        context: Context,
        encryptedUserSharedPreferences: AppPreferences2,
        rxEventBus: RxEventBus,
        userSharedPreferences: ClientPreferences,
        selectManager: SelectManager,
        crashReportingManager: CrashlyticsTree,
        promoPremiumManager: PromoPremiumScheduler,
        analyticsManager: AnalyticsTracker
    ): PremiumManager {
        return PremiumManager(
            context,
            rxEventBus,
            userSharedPreferences,
            encryptedUserSharedPreferences,
            selectManager,
            crashReportingManager,
            promoPremiumManager,
            analyticsManager
        )
    }

    /**
     * FeatureAccessChecker is itself built from a UserSettingsManager and a
     * NumberVerificationManager, and those two types are also passed here directly. Nothing here
     * checks that the same instances are used in both places.
     */
    fun provideSimInfoProvider(
        context: Context,
        userPrivacyManager: FeatureAccessChecker,
        deviceUserInfoManager: UserSettingsManager,
        appFeaturesManager: NumberVerificationManager
    ): SimInfoProvider {
        return SimInfoProvider(
            context,
            userPrivacyManager,
            deviceUserInfoManager,
            appFeaturesManager
        )
    }

    /**
     * Its only input that this module produces is AnalyticsTracker, which makes it the first step
     * toward PremiumManager.
     */
    fun provideSelectManager(
        context: Context,
        encryptedUserSharedPreferences: AppPreferences2,
        userSharedPreferences: ClientPreferences,
        authenticationManager: AuthTokenManager,
        analyticsManager: AnalyticsTracker,
        deviceManager: InstanceIdStore
    ): SelectManager {
        return SelectManager(
            context,
            encryptedUserSharedPreferences,
            userSharedPreferences,
            authenticationManager,
            analyticsManager,
            deviceManager
        )
    }

    /**
     * Takes the event bus before the preferences, matching the constructor's argument order.
     */
    fun provideEventCounter(
        rxEventBus: RxEventBus,
        commonSharedPreferences: AppPreferences
    ): EventCounter {
        return EventCounter(rxEventBus, commonSharedPreferences)
    }

    /**
     * Needs AnalyticsTracker. Its result is what providePaywallManager receives as upgradeManager.
     */
    fun provideAppStateManager(
        context: Context,
        userSharedPreferences: ClientPreferences,
        analyticsManager: AnalyticsTracker
    ): AppStateManager {
        return AppStateManager(
            context,
            userSharedPreferences,
            analyticsManager
        )
    }

    /**
     * The parameter named firebaseDao has type AuthSession and is passed through as is.
     */
    fun provideDeviceInfoProvider(
        context: Context,
        firebaseDao: AuthSession
    ): DeviceInfoProvider {
        return DeviceInfoProvider(
            context,
            firebaseDao
        )
    }

    /**
     * Has no Context dependency. Build it before provideSimInfoProvider, which requires it.
     */
    fun provideFeatureAccessChecker(
        deviceUserInfoManager: UserSettingsManager,
        appFeaturesManager: NumberVerificationManager
    ): FeatureAccessChecker {
        return FeatureAccessChecker(
            deviceUserInfoManager,
            appFeaturesManager
        )
    }

}
