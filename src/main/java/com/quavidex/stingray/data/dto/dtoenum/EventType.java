/*
 * Lists three event kinds; each constant holds a fixed label string, set in its constructor and
 * returned unchanged by getType.
 */
package com.quavidex.stingray.data.dto.dtoenum;

public enum EventType {

    PHONE_CALL("EventProfileCallEvent"),
    TEXT_MESSAGE("EventProfileTextEvent"),
    BLOCK_EVENT("EventProfileBlockEvent");

    private final String type;

    EventType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
