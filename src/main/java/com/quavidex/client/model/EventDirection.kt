package com.quavidex.client.model

enum class EventDirection(val value: String) {
    INCOMING("incoming"),
    OUTGOING("outgoing")
}
