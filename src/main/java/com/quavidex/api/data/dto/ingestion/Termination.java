package com.quavidex.api.data.dto.ingestion;

/**
 * How a call ended, as the ingestion API receives it; getType() is the value sent.
 */
public enum Termination {
    OK,
    UNRECOGNIZED,
    MISSED,
    BUSY,
    BLOCKED,
    DECLINED,
    CALL_PARTY_HANGUP,
    USER_HANGUP,
    AUTO_BLOCKED;

    public String getType() {
        return name();
    }
}
