/*
 * Holds the mutable call log list and optional caller grid that the fetch use case rewrites in
 * place.
 */
package com.quavidex.stingray.features.callLogs.useCase

import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.model.CallLogItem

data class CallLogFetchResult(
    var callLogItems: List<CallLogItem> = ArrayList(),
    var callGridItems: List<CallerGridManager.CallerGridItem>? = null
)
