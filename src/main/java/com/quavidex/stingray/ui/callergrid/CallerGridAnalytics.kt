package com.quavidex.stingray.ui.callergrid

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.analytics.Parameters

/** What the full-page caller grid reports: a call to a caller, and where a number picker came from. */
class CallerGridAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun createPickerTracker(type: String): Parameters =
        Parameters.Builder.newBuilder().source(SOURCE).label(type).build()

    fun trackSingleCallerClick(type: String) {
        analyticsManager.logEventWithMap("make_call", mapOf("source" to SOURCE, "type" to type))
    }

    private companion object {
        const val SOURCE = "caller_grid_full_page"
    }
}
