/*
 * Refreshes a caller-supplied CallLogFetchResult in place according to a refresh type, then
 * reports it through a callback. invoke stores the result and callback in fields before
 * dispatching, so every private refresh method reads and writes that shared state and can only run
 * after invoke has set it. A full refresh replaces the list and filters the caller grid. Load-more
 * appends items fetched from the last entry's timestamp, a missing-log fetch prepends items
 * fetched from the first entry's timestamp, and a block-status refresh reprocesses the current
 * list.
 */
package com.quavidex.stingray.features.callLogs.useCase

import com.quavidex.stingray.features.callLogs.repository.CallLogRepository
import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent

class FetchCallLogsUseCase(
    repository: CallLogRepository,
    private val remoteConfigManager: RemoteConfigManager
) {

    private val callLogRepository: CallLogRepository = repository
    private lateinit var callLogFetchResult: CallLogFetchResult
    private lateinit var successCallback: (CallLogFetchResult) -> Unit

    /**
     * Builds a new list instead of mutating the existing one, then swaps it into the result; e.g.
     * with current [a,b] and incoming [c], PREPEND gives [c,a,b], APPEND gives [a,b,c], REPLACE
     * gives [c].
     */
    private fun updateCallLogs(type: ProcessType, list: List<CallLogItem>) {
        val result = when (type) {
            ProcessType.PREPEND -> ArrayList(list).apply {
                addAll(callLogFetchResult.callLogItems)
            }

            ProcessType.APPEND -> ArrayList(callLogFetchResult.callLogItems).apply {
                addAll(list)
            }

            ProcessType.REPLACE -> ArrayList(list)
        }
        callLogFetchResult.callLogItems = result
    }

    private suspend fun refreshBlockStatus() {
        // An empty list skips both the repository call and the callback, so the caller receives no
        // notification.
        if (callLogFetchResult.callLogItems.isEmpty()) return
        val list = callLogRepository.processCallLogs(callLogFetchResult.callLogItems)
        updateCallLogs(ProcessType.REPLACE, list)
        successCallback.invoke(callLogFetchResult)
    }

    private suspend fun refreshFull() {
        // Unlike the other paths, this one also replaces callGridItems, setting it to null when
        // the repository returns no grid list.
        val (list, callerGridList) = callLogRepository.fetchFullCallLogs()
        updateCallLogs(ProcessType.REPLACE, list)

        val deferredCallerGridList = callerGridList?.let {
            // Each group is kept whole or dropped whole against its own remote-config minimum;
            // e.g. with a people minimum of 3, two people are all dropped while businesses are
            // judged separately. People are added before businesses.
            val (businesses, people) = it.partition { it.entityType == EntityType.BUSINESS }
            val minPeople = remoteConfigManager.getLong("caller_grid_min_people")
            val minBusinesses = remoteConfigManager.getLong("caller_grid_min_businesses")
            val temp = ArrayList<CallerGridManager.CallerGridItem>()
            temp.apply {
                addAll(if (people.size >= minPeople) people else emptyList())
                addAll(if (businesses.size >= minBusinesses) businesses else emptyList())
            }.toList()
        }
        callLogFetchResult.callGridItems = deferredCallerGridList
        successCallback.invoke(callLogFetchResult)
    }

    private suspend fun refreshLoadMore() {
        // With nothing loaded there is no timestamp to page from, so this falls back to a full
        // refresh.
        if (callLogFetchResult.callLogItems.isEmpty()) {
            refreshFull()
            return
        }
        // The last item's timestamp is the cursor for the next page, and the fetched items are
        // appended after it.
        val timeStamp = callLogFetchResult.callLogItems.last().timestamp
        val list = callLogRepository.fetchMoreCallLogs(timeStamp)
        updateCallLogs(ProcessType.APPEND, list)
        successCallback.invoke(callLogFetchResult)
    }

    private suspend fun refreshMissingCallLogs() {
        if (callLogFetchResult.callLogItems.isEmpty()) {
            refreshFull()
            return
        }
        // The first item's timestamp bounds the fetch of entries missing from the head of the
        // list, which are then prepended.
        val timeStamp = callLogFetchResult.callLogItems.first().timestamp
        val list = callLogRepository.fetchCallLogs(timeStamp)
        updateCallLogs(ProcessType.PREPEND, list)
        successCallback.invoke(callLogFetchResult)
    }

    suspend operator fun invoke(
        callLogFetchResult: CallLogFetchResult,
        type: RefreshCallLogEvent.RefreshType,
        successCallback: (CallLogFetchResult) -> Unit
    ) {
        // These fields are set before dispatch because every refresh path reads them.
        this.callLogFetchResult = callLogFetchResult
        this.successCallback = successCallback
        // Refresh types not listed leave the result untouched and never invoke the callback.
        when (type) {
            RefreshCallLogEvent.RefreshType.FULL_REFRESH -> refreshFull()
            RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY -> refreshBlockStatus()
            RefreshCallLogEvent.RefreshType.FETCH_MISSING_CALL_LOGS -> refreshMissingCallLogs()
            RefreshCallLogEvent.RefreshType.LOAD_MORE -> refreshLoadMore()
            else -> {
                // no need to do anything
            }
        }


    }

}
