package com.quavidex.stingray.util.rxevents

/**
 * Asks the call log screens to reload: everything, only the block states, the calls the log is
 * still missing, or the next page.
 */
class RefreshCallLogEvent(val refreshType: RefreshType) {

    enum class RefreshType {
        FULL_REFRESH,
        BLOCK_STATUS_ONLY,
        FETCH_MISSING_CALL_LOGS,
        LOAD_MORE
    }
}
