package com.quavidex.client.callerid.ui.manager

import android.content.SharedPreferences

/**
 * How caller ID behaves during calls: whether it is on, which calls it blocks by itself and what
 * the overlay shows. Read on every call, so a change applies from the next call on.
 */
class CallerIdPreferences(private val sharedPreferences: SharedPreferences) {

    val blockPrivateCalls: Boolean
        get() = sharedPreferences.getBoolean(KEY_BLOCK_PRIVATE_CALLS, false)

    val includeLocalOverride: Boolean
        get() = sharedPreferences.getBoolean(KEY_INCLUDE_LOCAL_OVERRIDE, true)

    val showOutgoingCallOverlay: Boolean
        get() = sharedPreferences.getBoolean(KEY_SHOW_OUTGOING_CALL_OVERLAY, true)

    val showCallerIdForSavedContacts: Boolean
        get() = sharedPreferences.getBoolean(KEY_SHOW_CALLER_ID_FOR_SAVED_CONTACTS, false)

    val isFullLookupEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_FULL_LOOKUP, true)

    fun shouldBlockSpam(): Boolean = sharedPreferences.getBoolean(KEY_BLOCK_SPAM, false)

    fun shouldBlockFraud(): Boolean = sharedPreferences.getBoolean(KEY_BLOCK_FRAUD, false)

    fun isEnabled(): Boolean = sharedPreferences.getBoolean(KEY_ENABLED, true)

    fun setEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    companion object {
        private const val KEY_ENABLED = "caller_id_enabled"
        private const val KEY_BLOCK_PRIVATE_CALLS = "block_private_calls"
        private const val KEY_BLOCK_SPAM = "block_spam"
        private const val KEY_BLOCK_FRAUD = "block_fraud"
        private const val KEY_INCLUDE_LOCAL_OVERRIDE = "include_local_override"
        private const val KEY_SHOW_OUTGOING_CALL_OVERLAY = "show_outgoing_call_overlay"
        private const val KEY_SHOW_CALLER_ID_FOR_SAVED_CONTACTS = "show_caller_id_for_saved_contacts"
        private const val KEY_FULL_LOOKUP = "full_lookup"
    }
}

/**
 * The overlay's and the screening's name for the same settings.
 */
typealias OverlayBehaviorConfig = CallerIdPreferences
