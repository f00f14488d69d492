/*
 * Adds a helper that logs a view_screen event carrying the given screen name.
 */
package com.quavidex.stingray.manager

import com.quavidex.stingray.util.analytics.Parameters

fun AnalyticsTracker.logScreenView(screenName: String) {
    logEventWithParameters("view_screen", Parameters.Builder.create().screenName(screenName).build())
}
