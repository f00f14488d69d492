package com.quavidex.client.callerid.ui.model

/**
 * Whether the call screener is switched on for the user, as sent with the user's settings.
 */
enum class UpdateUserSettingsStatus {
    ENABLED,
    DISABLED
}
