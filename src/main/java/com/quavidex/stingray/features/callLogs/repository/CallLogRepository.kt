/*
 * Loads call logs through CallLogUtils in pages of BUCKET_SIZE and, on the full load, the caller
 * grid alongside them. fetchFullCallLogs and fetchMoreCallLogs each wrap their fetch in a
 * PerformanceManager start and stop trace pair. fetchCallLogs passes its timestamp as a since
 * bound, while fetchMoreCallLogs passes its timestamp as endTime. processCallLogs hands an
 * existing list back to CallLogUtils to refresh block status.
 */
package com.quavidex.stingray.features.callLogs.repository

import com.quavidex.stingray.features.callLogs.utils.CallLogUtils
import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.manager.PerformanceManager
import com.quavidex.stingray.model.CallLogItem
import common.CoroutineDispatcherProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Repository for managing call log data operations
 */
class CallLogRepository(
    private val callerGridManager: CallerGridManager,
    private val performanceManager: PerformanceManager,
    private val callLogUtils: CallLogUtils,
    private val dispatcherProvider: CoroutineDispatcherProvider
) {

    /**
     * The second element of the pair is null when CallerGridManager reports missing permissions,
     * and the grid list otherwise.
     */
    suspend fun fetchFullCallLogs(): Pair<List<CallLogItem>, List<CallerGridManager.CallerGridItem>?> {
        return withContext(dispatcherProvider.io()) {
            performanceManager.startFullCallLogsTrace()
            
            // Load the call logs and, when available, the caller grid concurrently
            val callItemsDeferred = async {
                callLogUtils.fetchCallLogs(BUCKET_SIZE)
            }
            
            // The call log request has already started before this check, so when permissions are
            // granted both fetches run at the same time.
            val (callLogs, callerGridItems) = if (!callerGridManager.hasPermissions()) {
                val items = callItemsDeferred.await()
                Pair(items, null)
            } else {
                val gridItemsDeferred = async {
                    callerGridManager.getCallerGridItems()
                }
                val items = callItemsDeferred.await()
                Pair(items, gridItemsDeferred.await())
            }
            
            // The trace is stopped on the main dispatcher, and the pair is returned from that
            // context.
            withContext(dispatcherProvider.main()) {
                performanceManager.stopFullCallLogsTrace()
                Pair(callLogs, callerGridItems)
            }
        }
    }

    suspend fun fetchCallLogs(sinceTimestamp: Long): List<CallLogItem> {
        return callLogUtils.fetchCallLogs(BUCKET_SIZE, sinceTimestamp)
    }

    /**
     * Fetch more call logs with pagination and performance monitoring
     */
    suspend fun fetchMoreCallLogs(lastTimestamp: Long): List<CallLogItem> {
        performanceManager.startMoreCallLogsTrace()

        val list = callLogUtils.fetchCallLogs(BUCKET_SIZE, endTime = lastTimestamp)

        performanceManager.stopMoreCallLogsTrace()
        return list
    }

    suspend fun processCallLogs(callLogs: List<CallLogItem>): List<CallLogItem> {
        return  callLogUtils.fetchUpdatedBlockStatus(callLogs)
    }
    companion object {
        // Number of call logs loaded per request
        private const val BUCKET_SIZE = 100
    }
}
