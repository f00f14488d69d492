/*
 * Works out which onboarding steps a user still needs, checks whether each step is granted, and
 * opens the system screen or permission request that grants it. Callers pick a Type, get its items
 * from getOnboardingItems, test each one with isItemGranted, and start the missing ones through
 * launchItemPermission. Most requests return their result to the given fragment under the item's
 * requestCode. Completion flags are stored in AppPreferences. The first completed onboarding, and
 * any call to trackUserProperties, sends the list of granted items to analytics. A separate path
 * posts a throttled notification when phone permissions are missing.
 */
package com.quavidex.stingray.manager

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment

import com.quavidex.client.callerid.ui.utils.DefaultDialerHelper
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.ui.onboarding.verification.VerificationActivity
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R

import java.util.concurrent.TimeUnit

/**
 * Open for subclassing. It holds only the collaborators passed to its constructor, so every answer
 * is read fresh from the system or from preferences.
 */
open class OnBoardingManager(
    private val context: Context,
    private val paywallManager: PaywallManager,
    private val appSettingsManager: PrefSettings,
    private val permissionHandler: PermissionHelper,
    private val phoneNumberVerificationManager: AccountSettingsManager,
    private val commonSharedPreferences: AppPreferences,
    private val appsFlyerManager: AppsFlyerManager,
    private val selectManager: SelectManager,
    private val callScreeningServiceManager: CallScreeningRoleChecker,
    private val analyticsManager: AnalyticsTracker,
    private val remoteConfigManager: RemoteConfigManager,
    private val defaultDialerManager: CallerIdOverlayManager,
    private val appFeaturesManager: NumberVerificationManager
) {

    /**
     * RECOMMENDED and RECOMMENDED_SETTINGS carry the same title and body keys. They differ only in
     * which items getOnboardingItems returns and in the verification source that
     * requestPhoneVerification passes.
     */
    enum class Type(
        val titleRC: String,
        val bodyRC: String
    ) {
        GET_STARTED(
            "onboarding_get_started_title",
            "onboarding_get_started_body"
        ),
        RECOMMENDED(
            "onboarding_recommended_title",
            "onboarding_recommended_body"
        ),
        RECOMMENDED_SETTINGS(
            "onboarding_recommended_title",
            "onboarding_recommended_body"
        )
    }

    /**
     * userPropertyFlag is the token that getUserProperties adds to the analytics value when the
     * item is granted.
     */
    enum class OnboardingItem(
        val titleRC: String,
        val bodyRC: String,
        val buttonTitleRC: String,
        val resolvedButtonTitleRC: String,
        val userPropertyFlag: String
    ) {
        CALLS_PERMISSION(
            titleRC = "onboarding_calls_permission_title",
            bodyRC = "onboarding_calls_permission_body",
            buttonTitleRC = "onboarding_button_allow",
            resolvedButtonTitleRC = "onboarding_button_allowed",
            userPropertyFlag = "cm"
        ),
        CALL_LOG_PERMISSION(
            titleRC = "onboarding_call_log_permission_title",
            bodyRC = "onboarding_call_log_permission_body",
            buttonTitleRC = "onboarding_button_allow",
            resolvedButtonTitleRC = "onboarding_button_allowed",
            userPropertyFlag = "cl"
        ),
        PHONE_VERIFICATION(
            titleRC = "onboarding_phone_verification_title",
            bodyRC = "onboarding_phone_verification_body",
            buttonTitleRC = "onboarding_button_verify_now",
            resolvedButtonTitleRC = "onboarding_button_verified",
            userPropertyFlag = "pv"
        ),
        DISPLAY_OVER_APPS_PERMISSION(
            titleRC = "onboarding_display_over_apps_permission_title",
            bodyRC = "onboarding_display_over_apps_permission_body",
            buttonTitleRC = "onboarding_button_allow",
            resolvedButtonTitleRC = "onboarding_button_allowed",
            userPropertyFlag = "oa"
        ),
        BATTERY_OPTIMIZATION(
            titleRC = "onboarding_battery_optimization_title",
            bodyRC = "onboarding_battery_optimization_body",
            buttonTitleRC = "onboarding_button_allow",
            resolvedButtonTitleRC = "onboarding_button_allowed",
            userPropertyFlag = "bo"
        ),
        DEFAULT_CALLER_ID_APP(
            titleRC = "onboarding_default_caller_id_app_title",
            bodyRC = "onboarding_default_caller_id_app_body",
            buttonTitleRC = "onboarding_button_set",
            resolvedButtonTitleRC = "onboarding_button_set",
            userPropertyFlag = "sa"
        ),
        DEFAULT_PHONE_APP(
            titleRC = "",
            bodyRC = "",
            buttonTitleRC = "",
            resolvedButtonTitleRC = "",
            userPropertyFlag = "pa"
        );

        /**
         * The code comes from declaration order, so CALLS_PERMISSION is 1000 and
         * BATTERY_OPTIMIZATION, the fifth entry, is 1004. Inserting or reordering entries shifts
         * every later code and breaks any result handler that matches on them.
         */
        val requestCode: Int
                get() = 1000 + ordinal
    }

    /**
     * Returns true when no item of the type is ungranted, so a type whose list is empty on this
     * device counts as fully granted.
     */
    fun areAllItemsGranted(type: OnBoardingManager.Type): Boolean {
        return getOnboardingItems(type).count { !isItemGranted(it) } == 0
    }

    // READ_CALL_LOG is handled by its own CALL_LOG_PERMISSION item
    private fun getPermissionsToCheck(): Array<String> {
        return PermissionHelper.getRequiredPermissionsToCheck()
            .filter { it != Manifest.permission.READ_CALL_LOG }
            .toTypedArray()
    }

    /**
     * Uses the same filter as the check list, so the calls request never asks for call log access;
     * that prompt comes only from requestCallLogPermission.
     */
    private fun getPermissionsToRequest(): Array<String> {
        return PermissionHelper.getRequiredPermissionsToRequest()
            .filter { it != Manifest.permission.READ_CALL_LOG }
            .toTypedArray()
    }

    /**
     * Targets this app's own package. getOnboardingItems also uses it to test whether any activity
     * can handle the request.
     */
    private fun createBatteryOptimizationIntent() =
        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:${context.packageName}")
        }

    /**
     * Called only from setOnboardingComplete, when the stored completion flag goes from false to
     * true.
     */
    private fun notifyPermissionChanged() {
        appsFlyerManager.logTutorialCompletion()
        trackUserProperties()
    }

    /**
     * The result arrives in the fragment's onActivityResult with request code 1004.
     */
    private fun requestBatteryOptimization(activity: Activity, fragment: Fragment) {
        fragment.startActivityForResult(
            createBatteryOptimizationIntent(),
            OnboardingItem.BATTERY_OPTIMIZATION.requestCode
        )
    }

    private fun requestCallLogPermission(activity: Activity, fragment: Fragment, permissionHelper: PermissionHelper) {
        permissionHelper.requestMissingPermissions(
            activity,
            fragment,
            arrayOf(Manifest.permission.READ_CALL_LOG),
            OnboardingItem.CALL_LOG_PERMISSION.requestCode
        )
    }

    private fun requestCallsPermission(activity: Activity, fragment: Fragment, permissionHelper: PermissionHelper) {
        permissionHelper.requestMissingPermissions(
            activity,
            fragment,
            getPermissionsToRequest(),
            OnboardingItem.CALLS_PERMISSION.requestCode
        )
    }

    /**
     * RoleManager exists only from Android Q onward. getOnboardingItems lists this item only on Q
     * and later, which keeps this call off older devices as long as callers launch only listed
     * items.
     */
    private fun requestDefaultCallerIdApp(activity: Activity, fragment: Fragment) {
        val roleManager = activity.getSystemService(Context.ROLE_SERVICE) as RoleManager
        val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
        fragment.startActivityForResult(intent, OnboardingItem.DEFAULT_CALLER_ID_APP.requestCode)
    }

    /**
     * Started with startActivity rather than for a result, so no result arrives under this item's
     * request code and the grant has to be rechecked with isItemGranted. Nothing happens when no
     * activity can handle the intent.
     */
    private fun requestOverlayPermission(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity.packageName}")
        )
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * The RECOMMENDED_SETTINGS type opens verification with the SETTINGS source; both other types
     * use ONBAORDING.
     */
    private fun requestPhoneVerification(activity: Activity, fragment: Fragment, type: OnBoardingManager.Type) {
        fragment.startActivityForResult(
            VerificationActivity.createIntent(
                activity,
                if (type == OnBoardingManager.Type.RECOMMENDED_SETTINGS)
                    VerificationActivity.Source.SETTINGS
                else
                    VerificationActivity.Source.ONBAORDING
            ),
            OnboardingItem.PHONE_VERIFICATION.requestCode
        )
    }


    fun checkPermissionWarning() {
        if (permissionHandler.hasPhonePermissions()) {
            return
        }
        // A stored value of zero means no warning has been recorded yet, and that always lets the
        // notification through.
        val lastWarningTime = commonSharedPreferences.getPermissionWarningShowedLastTime()
        // With a 24 hour period, a warning shown 10 hours ago is skipped and one shown 30 hours
        // ago is repeated. A period of 0 means the warning is shown once and never again.
        val delay = TimeUnit.HOURS.toMillis(remoteConfigManager.getLong("permission_warning_period_hrs"))
        val timePassed = System.currentTimeMillis() - lastWarningTime
        // Warn again only once the configured period has passed since the last warning
        if (lastWarningTime != 0L && (delay == 0L || timePassed < delay)) {
            return
        }
        showPermissionWarningNotification()
    }

    fun isOnboardingShown(): Boolean {
        return commonSharedPreferences.getCompletedOnboardingOnce()
    }

    fun isRecommendedShown(): Boolean {
        return commonSharedPreferences.getCompletedPermissionsOnboardingOnce()
    }

    /**
     * Any single condition is enough. The select term needs both parts, select disabled and a
     * select prompt present, because && binds tighter than the surrounding ||. The verification
     * term is true when phoneNumberVerificationManager reports enabled, not when the user is
     * verified.
     */
    fun needsOnboarding(): Boolean {
        return !appSettingsManager.isEnabled() ||
            paywallManager.shouldShowSoftPaywall() ||
            paywallManager.shouldShowPaywall() ||
            !permissionHandler.hasPhonePermissions() ||
            !permissionHandler.hasRequiredPermissions() ||
            phoneNumberVerificationManager.isEnabled ||
            !selectManager.isSelectEnabled() && selectManager.hasSelectPrompt() ||
            defaultDialerManager.shouldShowPromo()
    }

    /**
     * Checks every item, not just one type's list, and keeps declaration order. For example, with
     * calls and overlay granted the value is "cm,oa"; with nothing granted it is an empty string.
     */
    fun getUserProperties(): Map<String, String> {
        val permissionFlags = OnboardingItem.values().filter { isItemGranted(it) }
        return mapOf(
            "permissions_granted" to permissionFlags.joinToString(separator = ",") { it.userPropertyFlag }
        )
    }

    /**
     * Items that need no runtime grant before Android M count as granted on those versions.
     * Battery optimization counts as not granted when PowerManager is unavailable.
     */
    fun isItemGranted(item: OnboardingItem): Boolean {
        return when (item) {
            OnboardingItem.CALLS_PERMISSION -> permissionHandler.hasAllPermissions(getPermissionsToCheck())
            OnboardingItem.CALL_LOG_PERMISSION -> permissionHandler.hasAllPermissions(
                arrayOf(Manifest.permission.READ_CALL_LOG)
            )
            // Requires both the feature to be enabled and a logged-in account. With the feature
            // off, the item reads as not granted.
            OnboardingItem.PHONE_VERIFICATION -> appFeaturesManager.isNumberVerificationEnabled() && phoneNumberVerificationManager.isLoggedIn
            OnboardingItem.DISPLAY_OVER_APPS_PERMISSION
            -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(context) else true
            OnboardingItem.BATTERY_OPTIMIZATION
            -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getSystemService<PowerManager>()?.isIgnoringBatteryOptimizations(context.packageName) ?: false
            else true
            OnboardingItem.DEFAULT_CALLER_ID_APP -> callScreeningServiceManager.isCallScreeningRoleHeld()
            OnboardingItem.DEFAULT_PHONE_APP -> DefaultDialerHelper.isDefaultDialer(context)
        }
    }

    /**
     * Builds each list with listOfNotNull, so unsupported entries drop out and order is kept. For
     * example, on Android O, GET_STARTED yields only CALLS_PERMISSION; on Android P and later it
     * also yields CALL_LOG_PERMISSION.
     */
    fun getOnboardingItems(type: OnBoardingManager.Type): List<OnboardingItem> {
        val pm = context.packageManager
        return when (type) {
            OnBoardingManager.Type.GET_STARTED -> listOfNotNull(
                OnboardingItem.CALLS_PERMISSION,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) OnboardingItem.CALL_LOG_PERMISSION else null
            )
            // The overlay and battery steps are left out while defaultDialerManager reports an
            // active overlay. The battery step also needs an activity that can handle the
            // ignore-optimizations request.
            OnBoardingManager.Type.RECOMMENDED -> listOfNotNull(
                if (appFeaturesManager.isNumberVerificationEnabled()) OnboardingItem.PHONE_VERIFICATION else null,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !defaultDialerManager.isOverlayActive()
                ) OnboardingItem.DISPLAY_OVER_APPS_PERMISSION else null,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    createBatteryOptimizationIntent().resolveActivity(pm) != null &&
                    !defaultDialerManager.isOverlayActive()
                ) OnboardingItem.BATTERY_OPTIMIZATION else null,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    OnboardingItem.DEFAULT_CALLER_ID_APP else null
            )
            // Same as RECOMMENDED except that the overlay state is ignored, so settings lists both
            // of those steps wherever the platform allows them.
            OnBoardingManager.Type.RECOMMENDED_SETTINGS -> listOfNotNull(
                if (appFeaturesManager.isNumberVerificationEnabled()) OnboardingItem.PHONE_VERIFICATION else null,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) OnboardingItem.DISPLAY_OVER_APPS_PERMISSION else null,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    createBatteryOptimizationIntent().resolveActivity(pm) != null
                ) OnboardingItem.BATTERY_OPTIMIZATION else null,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    OnboardingItem.DEFAULT_CALLER_ID_APP else null
            )
        }
    }

    /**
     * The stored flag is read before it is overwritten, so analytics fire only when the flag goes
     * from false to true. Setting it to true again, or back to false, logs nothing.
     */
    fun setOnboardingComplete(complete: Boolean) {
        if (complete && !commonSharedPreferences.getCompletedOnboardingOnce()) {
            notifyPermissionChanged()
        }
        commonSharedPreferences.setCompletedOnboardingOnce(complete)
    }

    fun setRecommendedDone(done: Boolean) {
        commonSharedPreferences.setCompletedPermissionsOnboardingOnce(done)
    }

    /**
     * Stores the current time first, so checkPermissionWarning throttles from this moment even if
     * posting fails. It then posts under the fixed id 7010, which replaces any earlier
     * notification with that id. Tapping the notification opens SplashActivity and dismisses it.
     */
    fun showPermissionWarningNotification() {
        commonSharedPreferences.setPermissionWarningShowedLastTime(System.currentTimeMillis())
        val builder = NotificationCompat.Builder(context, "select_expired")
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentText(context.getString(R.string.notification_permission_warning_content, context.getString(R.string.app_name)))
            .setContentTitle(context.getString(R.string.notification_permission_warning_title))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notification_permission_warning_content, context.getString(R.string.app_name))))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_logo_notification_white)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, SplashActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or UiUtils.getPendingIntentFlags()
                )
            )
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
            7010,
            builder.build()
        )
        analyticsManager.logEvent("permission_warning_notification_show")
    }

    /**
     * Sends each item to its request helper; the type matters only for PHONE_VERIFICATION.
     */
    fun launchItemPermission(item: OnboardingItem, activity: Activity, fragment: Fragment, type: OnBoardingManager.Type) = when (item) {
        OnboardingItem.CALLS_PERMISSION -> requestCallsPermission(activity, fragment, permissionHandler)
        OnboardingItem.CALL_LOG_PERMISSION -> requestCallLogPermission(activity, fragment, permissionHandler)
        OnboardingItem.PHONE_VERIFICATION -> requestPhoneVerification(activity, fragment, type)
        OnboardingItem.DISPLAY_OVER_APPS_PERMISSION -> requestOverlayPermission(activity)
        OnboardingItem.BATTERY_OPTIMIZATION -> requestBatteryOptimization(activity, fragment)
        OnboardingItem.DEFAULT_CALLER_ID_APP -> requestDefaultCallerIdApp(activity, fragment)
        OnboardingItem.DEFAULT_PHONE_APP -> TODO()
    }
    
    /**
     * Unlike requestCallsPermission, this passes the full required list without removing
     * READ_CALL_LOG, so one prompt covers both, and results arrive under code 1000. Any other type
     * throws IllegalStateException.
     */
    fun requestGetStartedPermissions(type: OnBoardingManager.Type, activity: Activity, fragment: Fragment) {
        when (type) {
            OnBoardingManager.Type.GET_STARTED -> {
                permissionHandler.requestMissingPermissions(
                    activity,
                    fragment,
                    PermissionHelper.getRequiredPermissionsToRequest(),
                    OnboardingItem.CALLS_PERMISSION.requestCode
                )
            }
            else -> throw IllegalStateException("Only supported for Type.GET_STARTED")
        }

    }

    /**
     * Pushes the current result of getUserProperties; call it after a grant changes so analytics
     * match the device state.
     */
    fun trackUserProperties() {
        analyticsManager.setUserProperties(getUserProperties())
    }

}
