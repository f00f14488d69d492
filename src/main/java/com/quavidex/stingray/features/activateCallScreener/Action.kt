package com.quavidex.stingray.features.activateCallScreener

/**
 * What the phone-call warning dialog is about to do to call forwarding.
 */
enum class Action {
    ENABLE,
    DISABLE,
}
