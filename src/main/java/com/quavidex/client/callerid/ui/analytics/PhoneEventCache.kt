/*
 * Stores two JSON lists in SharedPreferences, each under its own key: pending call events and
 * verification statuses, both written and read with Gson. Each public method is synchronized and
 * rewrites a whole list: it loads and deserializes the list, changes it in memory, then serializes
 * and saves it. A status is matched to an event by equal phone and a timestamp gap below
 * MAX_TIME_DIFFERENCE_MS, searching from the newest entry. If either list fails to parse, both
 * keys are wiped and the caller gets an empty list.
 */
package com.quavidex.client.callerid.ui.analytics

import android.content.SharedPreferences
import com.google.gson.Gson
import com.quavidex.client.callerid.ui.model.CallEventInfo
import com.quavidex.client.callerid.ui.model.PhoneNumber
import kotlin.math.abs
import app.settings.CallVerificationStatusInfo

// Handles caching of call events and verification statuses for SendPhoneEventHandler
class PhoneEventCache(private val sharedPreferences: SharedPreferences,
                      private val gson: Gson) {
    @Synchronized
    fun findVerificationStatus(phoneNumber: PhoneNumber,
                              timestamp: Long): CallVerificationStatusInfo? {
        // Without this check, the missing key would still give an empty list through
        // loadVerificationStatuses; returning here skips the load.
        if (!sharedPreferences.contains(KEY_CALL_VERIFICATION_STATUS_INFO_CACHE)) {
            return null
        }

        val savedCallVerificationStatuses = loadVerificationStatuses()
        // Walks backwards, so when several entries match, the one added last wins.
        val iterator = savedCallVerificationStatuses.listIterator(savedCallVerificationStatuses.size)
        while (iterator.hasPrevious()) {
            val callVerificationInfo = iterator.previous()
            if (callVerificationInfo.phone == phoneNumber &&
                abs(callVerificationInfo.timestamp - timestamp) < MAX_TIME_DIFFERENCE_MS) {
                return callVerificationInfo
            }
        }
        return null
    }

    @Synchronized
    fun getCallEvents(): List<CallEventInfo> {
        return loadCallEvents()
    }

    @Synchronized
    fun push(callEventInfo: CallEventInfo) {
        // Duplicates are allowed; the event is always appended to the end, so the list keeps
        // insertion order.
        if (!sharedPreferences.contains(KEY_SEND_PHONE_INFO_CACHE)) {
            saveCallEvents(listOf(callEventInfo))
        } else {
            val newSavedEvents = loadCallEvents().toMutableList()
            newSavedEvents.add(callEventInfo)
            saveCallEvents(newSavedEvents.toList())
        }
    }

    @Synchronized
    fun addVerificationStatus(callVerificationStatusInfo: CallVerificationStatusInfo) {
        if (!sharedPreferences.contains(KEY_CALL_VERIFICATION_STATUS_INFO_CACHE)) {
            saveVerificationStatuses(listOf(callVerificationStatusInfo))
        } else {
            val newSavedVerificationStatuses = loadVerificationStatuses().toMutableList()
            newSavedVerificationStatuses.add(callVerificationStatusInfo)
            saveVerificationStatuses(newSavedVerificationStatuses)
        }
    }

    @Synchronized
    fun remove(callEventInfo: CallEventInfo) {
        if (!sharedPreferences.contains(KEY_SEND_PHONE_INFO_CACHE)) return
        val newSavedEvents = loadCallEvents().toMutableList()
        // Removes only the first element equal to the argument, so a duplicate pushed earlier
        // stays cached.
        newSavedEvents.remove(callEventInfo)
        saveCallEvents(newSavedEvents)
    }

    @Synchronized
    fun removeVerificationInfo(phoneNumber: PhoneNumber,
                               timestamp: Long) {
        // This method does not check for the key first, so it writes the list back even when it
        // was absent or nothing matched; an absent key ends up holding an empty JSON list.
        val newVerificationStatuses = loadVerificationStatuses().toMutableList()
        // Scans backwards like findVerificationStatus, so it removes the same entry that lookup
        // would have returned.
        val iterator = newVerificationStatuses.listIterator(newVerificationStatuses.size)
        var correspondingItem: CallVerificationStatusInfo? = null
        while (iterator.hasPrevious()) {
            val verificationStatusItem = iterator.previous()
            if (verificationStatusItem.phone == phoneNumber &&
                abs(verificationStatusItem.timestamp - timestamp) < MAX_TIME_DIFFERENCE_MS) {
                correspondingItem = verificationStatusItem
                break
            }
        }
        if (correspondingItem != null) {
            newVerificationStatuses.remove(correspondingItem)
        }
        saveVerificationStatuses(newVerificationStatuses)
    }

    private fun saveCallEvents(callEvents: List<CallEventInfo>) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the next load in this class already sees the new list.
        sharedPreferences.edit().putString(KEY_SEND_PHONE_INFO_CACHE, serializeCallEvents(callEvents)).apply()
    }

    private fun saveVerificationStatuses(verificationStatuses: List<CallVerificationStatusInfo>) {
        sharedPreferences.edit().putString(KEY_CALL_VERIFICATION_STATUS_INFO_CACHE, serializeVerificationStatuses(verificationStatuses)).apply()
    }

    private fun loadCallEvents(): List<CallEventInfo> {
        // An empty string stands for both an absent key and an empty list.
        val callEventCache = sharedPreferences.getString(KEY_SEND_PHONE_INFO_CACHE, "")!!
        return if (callEventCache.isEmpty()) {
            listOf()
        } else {
            try {
                // Gson returns null for null JSON input, which is turned into an empty list here.
                deserializeCallEvents(callEventCache) ?: listOf()
            } catch (exception: Exception) {
                // A parse failure here also wipes the verification-status list, not just the call
                // events.
                clearCache()
                listOf()
            }
        }
    }

    private fun loadVerificationStatuses(): List<CallVerificationStatusInfo> {
        val verificationStatusCache = sharedPreferences.getString(KEY_CALL_VERIFICATION_STATUS_INFO_CACHE, "")!!
        return if (verificationStatusCache.isEmpty()) {
            listOf()
        } else {
            try {
                // A parse failure here also drops every pending call event.
                deserializeVerificationStatuses(verificationStatusCache) ?: listOf()
            } catch (exception: Exception) {
                clearCache()
                listOf()
            }
        }
    }

    private fun serializeCallEvents(events: List<CallEventInfo>): String {
        return gson.toJson(events)
    }

    private fun serializeVerificationStatuses(events: List<CallVerificationStatusInfo>): String {
        return gson.toJson(events)
    }

    private fun deserializeCallEvents(callEventsJson: String): List<CallEventInfo>? {
        // A fresh token subclass is needed because a plain List class would lose the element type
        // to erasure.
        val type = CallEventListType().type
        return gson.fromJson(callEventsJson, type)
    }

    private fun deserializeVerificationStatuses(verificationStatusesJson: String): List<CallVerificationStatusInfo>? {
        val type = VerificationStatusListType().type
        return gson.fromJson(verificationStatusesJson, type)
    }

    private fun clearCache() {
        sharedPreferences.edit().remove(KEY_SEND_PHONE_INFO_CACHE).apply()
        sharedPreferences.edit().remove(KEY_CALL_VERIFICATION_STATUS_INFO_CACHE).apply()
    }

    companion object {
        private const val KEY_SEND_PHONE_INFO_CACHE = "SEND_PHONE_INFO_CACHE"
        private const val KEY_CALL_VERIFICATION_STATUS_INFO_CACHE = "CALL_VERIFICATION_STATUS_INFO_CACHE"

        // max difference between timestamps of call event and call verification status info
        // is used when trying to join them.
        private const val MAX_TIME_DIFFERENCE_MS: Long = 1000
    }
}
