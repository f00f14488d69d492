package com.quavidex.client.callerid.ui.model

/**
 * Outcome of a call the call screener took; stored by name, so names must not change.
 */
enum class ScreenedCallType {
    SCREENED,
    VOICEMAIL,
    MISSED
}
