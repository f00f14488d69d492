package com.quavidex.client.callerid.ui.model

/**
 * Reputation of a screened caller as the screener reports it; stored by name and read back as a
 * ReputationLevel, so the names match that enum's.
 */
enum class HiyaCallEventProfileReputationLevel {
    OK,
    UNCERTAIN,
    SPAM,
    FRAUD
}
