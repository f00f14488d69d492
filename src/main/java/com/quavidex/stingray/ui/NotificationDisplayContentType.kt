package com.quavidex.stingray.ui

/**
 * What a call notification shows about the caller.
 */
enum class NotificationDisplayContentType {
    PRIVATE,
    FRAUD,
    SPAM,
    SAVED_CONTACT,
    MULTI_CONTACT,
    CALL_SCREENED,
    IDENTIFIED,
    NAME_AVAILABLE,
    NOT_IDENTIFIED
}
