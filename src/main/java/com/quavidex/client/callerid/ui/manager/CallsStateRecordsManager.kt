/*
 * Keeps each phone number's CallHistory in an in-memory map that is loaded from preferences on
 * construction. After every put, remove or state update, it writes the whole map back as a
 * snapshot. clear() empties the map and also removes the stored snapshot. updateCallState works
 * only for a number that was put earlier.
 */
package com.quavidex.client.callerid.ui.manager

import androidx.annotation.Keep
import app.settings.CallHistory
import com.quavidex.client.callerid.ui.service.CallEventReceiver
import app.logging.Logger2

/**
 * This class is meant to track the state changes of a call.
 */
class CallsStateRecordsManager(
    private val preferencesManager: CallScreenerPreferences
) {

    /**
     * This is a HashMap, so key iteration order is not defined. firstPhoneNumber and
     * phoneNumberList can therefore pick any key when several are stored.
     */
    private val callStateRecords = hashMapOf<String, CallHistory>()

    private val phoneNumbers: Set<String> get() = callStateRecords.keys

    init {
        preferencesManager.callsStateRecordsState?.let {
            // Each stored list is copied into a new ArrayList. This gives every CallHistory its
            // own list instead of the deserialized one.
            it.data.forEach { (phoneNumber, records) ->
                callStateRecords[phoneNumber] = CallHistory(ArrayList(records))
            }

            Logger2.debugTag(
                "GalreNixLog",
                "Loaded calls' state records:\n${callStateRecords.entries.joinToString {
                    "${it.key}: ${it.value.history.joinToString {
                        "${it.timestamp} \u2013 ${it.state.name}"
                    }}"
                }}"
            )
        }
    }

    fun containsPhoneNumber(phoneNumber: String): Boolean {
        return phoneNumber in phoneNumbers
    }

    /**
     * Skips empty-string keys. Returns null when the map is empty or holds only an empty key.
     */
    val firstPhoneNumber: String? get() {
        for (phoneNumber in phoneNumbers) {
            if (phoneNumber.isNotEmpty()) {
                return phoneNumber
            }
        }

        return null
    }

    val recordCount: Int get() = callStateRecords.size

    fun getRecord(phoneNumber: String): CallHistory? {
        return callStateRecords[phoneNumber]
    }

    fun putRecord(phoneNumber: String, callStateRecord: CallHistory) {
        callStateRecords[phoneNumber] = callStateRecord
        persist()
    }

    fun removeRecord(phoneNumber: String) {
        callStateRecords.remove(phoneNumber)
        persist()
    }

    /**
     * Unlike firstPhoneNumber, this can return an empty-string key.
     */
    val phoneNumberList: String? get() = callStateRecords.keys.firstOrNull()

    /**
     * Records that the call changed to the given [state].
     */
    fun updateCallState(phoneNumber: String, state: CallEventReceiver.State): Boolean {
        // Throws NullPointerException if no record was put for this number first.
        val record = callStateRecords[phoneNumber]!!
        // addState's result is passed back to the caller unchanged. The new state is persisted
        // either way.
        val callIsNew = record.addState(state)

        persist()

        return callIsNew
    }

    fun clear() {
        callStateRecords.clear()
        // Removes the stored snapshot rather than writing an empty one.
        preferencesManager.callsStateRecordsState = null
        Logger2.debugTag("GalreNixLog", "Cleared calls' state records")
    }

    private fun persist() {
        // Copies each history with toList, so the stored snapshot does not share lists with the
        // live records.
        preferencesManager.callsStateRecordsState = CallsStateRecordsState(
            HashMap(
                callStateRecords.mapValues { it.value.history.toList() }
            )
        )
    }

    @Keep
    data class CallsStateRecordsState(val data: HashMap<String, List<CallHistory.StateRecord>>)
}
