package com.quavidex.stingray.util

import android.content.Context
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.BuildConfig

/**
 * The app's version and its caller-ID and blocking settings as user properties, and the
 * analytics events for an automatic block and a tab change.
 */
object CallerIdUtils {

    @JvmStatic
    fun getAppVersion(): String = BuildConfig.VERSION_NAME

    @JvmStatic
    fun getAppVersionCode(): String = BuildConfig.VERSION_CODE.toString()

    /** "on" when the caller-ID overlay is enabled, else "off". */
    @JvmStatic
    fun getIdCallsStatus(userSettingsManager: UserSettingsManager): String =
        if (userSettingsManager.isOverlayEnabled()) "on" else "off"

    /** "on" when spam or fraud calls are blocked, else "off". */
    @JvmStatic
    fun getBlockCallsStatus(userSettingsManager: UserSettingsManager, context: Context): String =
        if (userSettingsManager.isSpamCallBlocked(context) || userSettingsManager.isFraudScamCallBlocked(context)) "on" else "off"

    @JvmStatic
    fun trackAutoBlock(analytics: AnalyticsTracker, direction: Any?, autoBlockType: Any?) =
        analytics.logEventWithParameters(
            "auto_block",
            Parameters.Builder().setType(autoBlockType?.toString()).setDetail(direction?.toString()).build()
        )

    /** The tab's screen is the target; the screen it was left from is the source. */
    @JvmStatic
    fun trackTabSelected(analytics: AnalyticsTracker, fragmentClass: Class<*>, fromScreen: String?) =
        analytics.logEventWithParameters(
            "user_action",
            Parameters.Builder().setAction("tab_selected").setTarget(fragmentClass.simpleName).setSource(fromScreen).build()
        )
}
