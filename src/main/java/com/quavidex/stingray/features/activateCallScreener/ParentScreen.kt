package com.quavidex.stingray.features.activateCallScreener

/**
 * Screen that opened the default phone app dialog; its lowercased name is the analytics source.
 */
enum class ParentScreen {
    ECS_ACTIVATION,
    APP_SETTINGS,
    ENABLE_CALLER_ID,
}
