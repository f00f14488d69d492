package com.quavidex.client.callerid.ui.manager

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.UserSettingsManager

/**
 * How caller ID behaves during calls: whether it is on, which calls it blocks by itself and what
 * the overlay shows. Read on every call, so a change applies from the next call on.
 */
class CallerIdPreferences(private val sharedPreferences: SharedPreferences, private val context: Context) {

    /** The blocking tab's choices, where the app keeps them. */
    private val blocking = UserSettingsManager(ClientPreferences(PreferenceManager.getDefaultSharedPreferences(context), context))

    val blockPrivateCalls: Boolean
        get() = blocking.isPrivateMessageBlocked(context)

    val includeLocalOverride: Boolean
        get() = sharedPreferences.getBoolean(KEY_INCLUDE_LOCAL_OVERRIDE, true)

    val showOutgoingCallOverlay: Boolean
        get() = sharedPreferences.getBoolean(KEY_SHOW_OUTGOING_CALL_OVERLAY, true)

    val showCallerIdForSavedContacts: Boolean
        get() = sharedPreferences.getBoolean(KEY_SHOW_CALLER_ID_FOR_SAVED_CONTACTS, false)

    val isFullLookupEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_FULL_LOOKUP, true)

    fun shouldBlockSpam(): Boolean = blocking.isSpamCallBlocked(context)

    fun shouldBlockFraud(): Boolean = blocking.isFraudScamCallBlocked(context)

    fun isEnabled(): Boolean = sharedPreferences.getBoolean(KEY_ENABLED, true)

    fun setEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    companion object {
        private const val KEY_ENABLED = "caller_id_enabled"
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
