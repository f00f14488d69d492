/*
 * Builds analytics events for the call log screen and sends them through the tracker. Caller grid
 * events go as plain maps, and call log item events go through the Parameters builder. Only the
 * make-call label depends on the premium flag.
 */
package com.quavidex.stingray.features.callLogs.utils

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallLogLabels
import com.quavidex.stingray.manager.CallerGridManager.CallerGridItem
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.util.analytics.Parameters

class CallLogAnalytics(
    private val analyticsManager: AnalyticsTracker,
    private val premiumManager: PremiumManager
) {
    fun logCallerGridItemCall(item: CallerGridItem, callerGridItems: List<CallerGridItem>) {
        // The position is counted within the item's own group, business or non-business. For
        // example, in a grid of [B1, P1, B2], tapping B2 filters to [B1, B2] and logs index 1.
        // indexOf gives -1 if the item is not in the list.
        val itemInTypeList = callerGridItems.filter { (it.entityType == EntityType.BUSINESS) == (item.entityType == EntityType.BUSINESS) }
        val index = itemInTypeList.indexOf(item)
        val map = mapOf(
            "source" to "caller_grid_item",
            "type" to item.entityType.name,
            "value" to index
        )
        analyticsManager.logEventWithMap("make_call", map)
    }

    fun logCallerGridShown(callerGridItems: List<CallerGridItem>) {
        // Every entity type other than BUSINESS counts as a person.
        val peopleCount = callerGridItems.count { it.entityType != EntityType.BUSINESS }
        val businessesCount = callerGridItems.count { it.entityType == EntityType.BUSINESS }
        val map = mapOf(
            "screen" to "call_log",
            "people_count" to peopleCount,
            "businesses_count" to businessesCount
        )
        analyticsManager.logEventWithMap("caller_grid_show", map)
    }

    fun logMakeCall(item: CallLogItem) {
        analyticsManager.logEventWithParameters("make_call", Parameters.Builder.newBuilder()
            .source("call_log_item")
            .label(CallLogLabels.getCallLogLabel(item, premiumManager.isPremiumUser()))
            .build())
    }

    fun logSelectContent() {
        analyticsManager.logEventWithParameters("select_content", Parameters.Builder.newBuilder()
            .contentType("call_log_item")
            .screen("call_log")
            .build())
    }
}
