package com.quavidex.tracing.data

/**
 * The phone state a call trace is recorded in.
 */
enum class CallState {
    ON_CALL_PHONE_STATE_IDLE,
    ON_CALL_PHONE_STATE_RINGING,
    ON_CALL_PHONE_STATE_OFFHOOK
}
