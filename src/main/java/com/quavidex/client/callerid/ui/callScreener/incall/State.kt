package com.quavidex.client.callerid.ui.callScreener.incall

/**
 * Screen the screener call activity opens on.
 */
enum class State {
    RINGING,
    IN_CALL,
    DISCONNECTED
}
