package com.quavidex.client.callerid.ui

/**
 * Result of a call-screener action such as turning call forwarding on or off.
 */
enum class CallScreenerStatus {
    SUCCESS,
    FAILED,
    CALL_ACTION_STARTED
}
