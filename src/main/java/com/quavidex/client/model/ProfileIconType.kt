package com.quavidex.client.model

enum class ProfileIconType {
    NONE,
    PERSON,
    BUSINESS,
    WARN,
    STOP,
    PREMIUM
}
