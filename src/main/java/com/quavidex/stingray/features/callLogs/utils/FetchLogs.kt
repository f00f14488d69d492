/*
 * Fetches one page of call logs within a time window.
 */
package com.quavidex.stingray.features.callLogs.utils

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.CallLog

suspend fun CallLogUtils.fetchLogs(startTime: Long, endTime:Long, limit: Int, offSet: Int): List<CallLog> {
    // Moves the start up to the last delete request so older logs are never fetched, e.g. request
    // 100, start 50 gives 100.
    val startDate = maxOf(commonSharedPreferences.lastCallDeleteRequest, startTime)
    return HiyaCallerIdUi.getCallLogs(
        from = startDate,
        to = endTime,
        skip = offSet,
        count = limit
    )
}
