/*
 * Builds one page of call log items for the given numbers, merging caller ID logs with their saved
 * contacts.
 */
package com.quavidex.stingray.features.callLogs.utils

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.model.CallLogItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun CallLogUtils.fetchCallLogItems(
    numbers: List<String>,
    limit: Int,
    offset: Int
): List<CallLogItem> = coroutineScope {
    val logs = HiyaCallerIdUi.getCallLogs(
        numbers = numbers,
        skip = offset,
        count = limit
    )

    // Contact lookups run concurrently; if one fails, coroutineScope cancels the rest and
    // rethrows.
    val contacts = numbers.map { number ->
        async { fetchContact(number) }
    }.awaitAll().flatten()

    mapToCallLogItem(logs, contacts)
}
