package com.quavidex.stingray.features.callLogs.utils

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.CallLog

suspend fun CallLogUtils.fetchLogs(startTime: Long, endTime:Long, limit: Int, offSet: Int): List<CallLog> {
    // The start is never earlier than the stored minimum, e.g. minimum 1000 and startTime 500
    // gives 1000.
    val startDate = maxOf(commonSharedPreferences.getMinCallLogTimestamp(), startTime)
    return HiyaCallerIdUi.getCallLogs(
        startDate,
        endTime,
        limit,
        offSet
    )
}
