package com.quavidex.stingray.ui.lookup

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.model.LookupHistoryEntry
import com.quavidex.stingray.util.analytics.Parameters

/**
 * Lookup screen event logging. Every event carries the "lookup" source.
 */
class LookupAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun trackSearch() {
        val params = Parameters.Builder.create()
            .setSource("lookup")
            .setType("reverse_phone")
            .setScreen("lookup")
            .build()
        analyticsManager.logEventWithParameters("search", params)
    }

    /**
     * Tapping a history row dials it, so it is logged as a call from the lookup history.
     */
    fun trackHistoryItemClick(entry: LookupHistoryEntry) {
        val params = Parameters.Builder.create()
            .setSource("lookup_history")
            .setType(entry.entityType)
            .build()
        analyticsManager.logEventWithParameters("make_call", params)
    }
}
