/*
 * Persists call-screener values in SharedPreferences: two nullable key strings, a voicemail
 * notification counter and a CallsStateRecordsState stored as JSON. Every setter opens one editor,
 * writes or removes a single key and commits with apply(). Getters therefore see the new value at
 * once, while the disk write happens in the background. Assigning null removes the key instead of
 * storing a value, so the getter then reports null again.
 */
package com.quavidex.client.callerid.ui.manager

import android.content.SharedPreferences
import com.quavidex.client.callerid.ui.utils.fromJson
import com.quavidex.client.callerid.ui.utils.toJson
import app.logging.Logger2

class CallScreenerPreferences(private val sharedPreferences: SharedPreferences) {
    var privateKey: String?
        get() = sharedPreferences.getString(KEY_PRIVATE_KEY, null)
        set(value) {
            with(sharedPreferences.edit()) {
                // Null removes the key, so a later read returns the getter's null default.
                if (value == null) {
                    remove(KEY_PRIVATE_KEY)
                } else {
                    putString(KEY_PRIVATE_KEY, value)
                }
                apply()
            }
        }

    var publicKey: String?
        get() = sharedPreferences.getString(KEY_PUBLIC_KEY, null)
        set(value) {
            with(sharedPreferences.edit()) {
                if (value == null) {
                    remove(KEY_PUBLIC_KEY)
                } else {
                    putString(KEY_PUBLIC_KEY, value)
                }
                apply()
            }
        }

    /**
     * Reads 0 until first written, so the first increment in VoicemailNotifier yields 1.
     */
    var voicemailNotificationCount: Int
        get() = sharedPreferences.getInt(KEY_VOICEMAIL_NOTIFICATION_COUNT, 0)
        set(value) {
            sharedPreferences.edit().putInt(KEY_VOICEMAIL_NOTIFICATION_COUNT, value).apply()
        }

    var callsStateRecordsState: CallsStateRecordsManager.CallsStateRecordsState?
        get() {
            val json = sharedPreferences.getString(KEY_CALLS_STATE_RECORDS_MANAGER_STATE, null)
            // A missing or empty stored string counts as no state and is never handed to the
            // parser.
            if (json.isNullOrEmpty()) {
                return null
            }

            return try {
                json.fromJson(CallsStateRecordsManager.CallsStateRecordsState::class.java)
            } catch (e: Throwable) {
                // On a parse failure the getter logs, clears the key through its own setter and
                // returns null, so later reads return null without parsing again.
                Logger2.debugWithThrowableFor(this@CallScreenerPreferences, e, "Failed to load CallsStateRecordsState from shared preferences.")
                // Drop the stored state that could not be read.
                callsStateRecordsState = null
                null
            }
        }
        set(value) {
            with(sharedPreferences.edit()) {
                if (value == null) {
                    remove(KEY_CALLS_STATE_RECORDS_MANAGER_STATE)
                } else {
                    // If serialization throws, nothing is put for this key, so apply() commits no
                    // change and the previously stored JSON stays in place.
                    try {
                        putString(KEY_CALLS_STATE_RECORDS_MANAGER_STATE, value.toJson())
                    } catch (e: Throwable) {
                        Logger2.debugWithThrowableFor(this@CallScreenerPreferences, e, "Failed to save CallsStateRecordsState to shared preferences.")
                    }
                }
                apply()
            }
        }

    companion object {
        private const val KEY_PRIVATE_KEY = "call_screener_private_key"
        private const val KEY_PUBLIC_KEY = "call_screener_public_key"
        private const val KEY_VOICEMAIL_NOTIFICATION_COUNT = "call_screener_voicemail_notification_count"
        private const val KEY_CALLS_STATE_RECORDS_MANAGER_STATE = "calls_state_records_manager_state"
    }
}
