package com.quavidex.client.model

enum class EventType(val value: String) {
    PHONE_CALL("phone_call"),
    TEXT_MESSAGE("text_message"),
    BLOCK_EVENT("block_event")
}
