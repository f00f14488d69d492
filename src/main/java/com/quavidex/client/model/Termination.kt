package com.quavidex.client.model

enum class Termination {
    OK,
    UNRECOGNIZED,
    MISSED,
    BUSY,
    BLOCKED,
    DECLINED,
    CALL_PARTY_HANGUP,
    USER_HANGUP,
    AUTO_BLOCKED
}
