package com.quavidex.stingray.util

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.analytics.Parameters

/** "user_action": what was tapped, on which screen, and where the user came from. */
fun AnalyticsTracker.logAction(action: String, screen: String?, source: String? = null) =
    logEventWithParameters("user_action", Parameters.Builder().setAction(action).setScreen(screen).setSource(source).build())

fun AnalyticsTracker.logUserAction(action: String, screen: String?) = logAction(action, screen)

fun AnalyticsTracker.logUserActionWithSource(action: String, screen: String?, source: String?) = logAction(action, screen, source)

fun AnalyticsTracker.logEvent(action: String, screen: String?) = logAction(action, screen)

/** "view_screen": which screen was shown, and from where it was opened. */
fun AnalyticsTracker.logScreenView(screen: String, source: String? = null) =
    logEventWithParameters("view_screen", Parameters.Builder().setScreen(screen).setSource(source).build())

fun AnalyticsTracker.logScreen(screen: String) = logScreenView(screen)

fun AnalyticsTracker.trackScreenView(screen: String) = logScreenView(screen)

fun AnalyticsTracker.logScreenViewWithSource(screen: String, source: String?) = logScreenView(screen, source)
