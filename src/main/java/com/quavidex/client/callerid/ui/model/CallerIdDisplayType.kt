package com.quavidex.client.callerid.ui.model

/**
 * Declaration order fixes ordinal(); append new values to keep existing ordinals.
 */
enum class CallerIdDisplayType {
    PRIVATE,
    FRAUD,
    SPAM,
    SAVED_CONTACT,
    IDENTIFIED,
    PREMIUM,
    NOT_IDENTIFIED,
    MULTI_CONTACT,
    VOICEMAIL
}
