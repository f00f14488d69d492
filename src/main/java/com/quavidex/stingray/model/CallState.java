package com.quavidex.stingray.model;

public enum CallState {
    INCOMING,
    OUTGOING,
    MISSED,
    DECLINED,
    BLOCKED,
    ON_CALL_PHONE_STATE_RINGING,
    ON_CALL_PHONE_STATE_OFFHOOK,
    ON_CALL_PHONE_STATE_IDLE
}
