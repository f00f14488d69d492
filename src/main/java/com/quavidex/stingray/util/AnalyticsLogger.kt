package com.quavidex.stingray.util

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.analytics.Parameters

/**
 * The two analytics events the screens send: "user_action" (what was tapped, on which screen) and
 * "view_screen" (which screen was shown).
 */
object AnalyticsLogger {

    @JvmStatic
    @JvmOverloads
    fun logAction(analytics: AnalyticsTracker, action: String, screen: String? = null) = analytics.logAction(action, screen)

    @JvmStatic
    @JvmOverloads
    fun logEvent(analytics: AnalyticsTracker, action: String, screen: String? = null) = logAction(analytics, action, screen)

    @JvmStatic
    fun trackButtonClick(analytics: AnalyticsTracker, action: String, screen: String) = logAction(analytics, action, screen)

    @JvmStatic
    fun logScreenView(analytics: AnalyticsTracker, screen: String) = analytics.logScreenView(screen)

    @JvmStatic
    fun logScreen(analytics: AnalyticsTracker, screen: String) = logScreenView(analytics, screen)

    @JvmStatic
    fun trackScreenView(analytics: AnalyticsTracker, screen: String) = logScreenView(analytics, screen)

    @JvmStatic
    fun logScreenWithType(analytics: AnalyticsTracker, screen: String, type: String) =
        analytics.logEventWithParameters("view_screen", Parameters.Builder().setScreen(screen).setType(type).build())

    /** A drawer shown over a screen counts as a screen view, with the screen it came from as source. */
    @JvmStatic
    fun logDrawerOpen(analytics: AnalyticsTracker, drawer: String, fromScreen: String?) = analytics.logScreenView(drawer, fromScreen)
}
