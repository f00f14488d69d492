/*
 * Keeps a local database of calls in step with the device call log and with screened calls from
 * the server, and returns those rows as CallLog models. Each read first copies new OS call log
 * entries into the database through syncOsCallLogs, which stores in SharedPreferences the date of
 * the last entry it handled. It then maps each composite row to a CallLog and may overlay contact
 * details on it. Caller identities live in a separate table and are tied to a call row by its id,
 * either when the row is inserted or by updating an identity found near the call's date. Suspend
 * methods run their work on Dispatchers.Default, while getCallLogObservable and
 * migrateCallLogCallerIds do nothing until they are subscribed to or collected.
 */
package com.quavidex.client.callerid.ui.manager

import android.content.SharedPreferences
import app.settings.VoicemailInfo
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.CallLog
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.model.ScreenedCallLog
import com.quavidex.client.callerid.ui.model.ScreenedCallType
import com.quavidex.client.callerid.ui.utils.LocationFormatter
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ReputationLevel
import app.calllog3.CompositeCallLog
import db.CallIdentityEntity
import db.CallLogEntity
import app.calllog.data.CallLogReader
import app.calllog.data.ContactLookup
import app.viewmodel.AppSchedulers as Schedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.logging.Logger2
import javax.inject.Provider
import app.hiya.data.CallIdentityRepository
import app.hiya.data.CallLogRepository2

/**
 * Built from readers and repositories for the OS call log, stored calls, identities and contacts,
 * plus preferences for the sync mark and a provider called for the default country iso each time
 * one is needed.
 */
@SuppressWarnings("TooManyFunctions")
class CallLogManager(
    private val osCallLogsProvider: CallLogReader,
    private val callLogDbOp: CallLogRepository2,
    private val callIdentityDbOp: CallIdentityRepository,
    private val contactDbOp: ContactLookup,
    private val sharedPreferences: SharedPreferences,
    private val lazyCountryIso: Provider<String>,
    private val hiyaCallerId: HiyaCallerId,
    private val overlayBehaviorConfig: OverlayBehaviorConfig,
) {
    /**
     * Precondition: callId must name a stored row, because the `!!` on the repository result
     * throws a NullPointerException when none is found.
     */
    suspend fun getCallById(callId: Int): CallLog {
        return withContext(Dispatchers.Default) {
            val record = callLogDbOp.getCallLog(callId)
            mapCallLogRecord(record!!)
        }
    }

    /**
     * The lookup runs on the subscribing thread each time the Maybe is subscribed to. It completes
     * empty when no call matches, succeeds with the match, and passes any exception to onError.
     */
    fun getCallLogObservable(phone: PhoneNumber, approxTime: Long): Maybe<CallLog> {
        return Maybe.create { emitter ->
            findCallLogForSubscriber(approxTime, phone, emitter)
        }
    }

    /**
     * Asks the reader for newest-first logs for this number with the arguments 1 and 0L, and
     * returns the first one, or null when the list is empty.
     */
    fun getMostRecentCallLog(phone: PhoneNumber): CallLog? {
        return osCallLogsProvider.getCallLogsNewestFirst(phone, 1, 0L).firstOrNull()
    }

    private fun findCallLogForSubscriber(approxTime: Long, phone: PhoneNumber, emitter: MaybeEmitter<CallLog>) {
        try {
            // An approxTime of 0 means no time is known, so the newest call is used instead of the
            // nearest one.
            val callLog = if (approxTime == 0L) {
                getMostRecentCallLog(phone)
            } else {
                getCallLogByMinDateDiff(phone, approxTime)
            }

            if (callLog == null) {
                emitter.onComplete()
            } else {
                emitter.onSuccess(callLog)
            }
        } catch (error: Exception) {
            emitter.onError(error)
        }
    }

    // Settle for the call whose date is nearest to the given time.
    private fun getCallLogByMinDateDiff(phone: PhoneNumber, approxTime: Long): CallLog? {
        // Fetches oldest-first candidates for this number with a lower bound 5000 ms before
        // approxTime, so a call logged slightly before the given time can still be chosen.
        val callLogs = osCallLogsProvider.getCallLogsOldestFirst(phone, 10, approxTime - 5000)
        var nearestDeltaMs = Long.MAX_VALUE
        var nearestIndex = -1
        callLogs.forEachIndexed { index, callLog ->
            val deltaMs = abs(approxTime - callLog.date)
            // The `index == 0` test makes the first candidate the starting choice. After that, a
            // strictly smaller delta is needed to replace it, so on a tie the earlier call is
            // kept. For example, with approxTime 100000 and dates 96000, 99500 and 103000, the
            // deltas are 4000, 500 and 3000, so index 1 is chosen.
            if (deltaMs < nearestDeltaMs || index == 0) {
                nearestDeltaMs = deltaMs
                nearestIndex = index
            }
        }
        // An empty list leaves nearestIndex at -1, so getOrNull returns null and the subscriber
        // gets an empty completion.
        return callLogs.getOrNull(nearestIndex)
    }

    /**
     * Subscribes at once and returns without waiting. Every caller id the stream delivers inserts
     * a new identity row stamped with the current time, and any error is dropped.
     */
    fun createCallIdentityForCallLog(phone: PhoneNumber) {
        Logger2.debugTag("GalreNixLog", "CallLogManager createCallIdentityForCallLog: $phone")
        hiyaCallerId.observeCallerId(phone.e164, phone.countryIso, overlayBehaviorConfig.isEnabled())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    createCallIdentity(phone, it)
                },
                {
                    ignoreError(it)
                },
            )
    }

    /**
     * Stream errors end here on purpose, so a failed lookup leaves no identity row and the caller
     * is never told.
     */
    private fun ignoreError(error: Throwable) {
        // swallow the error
    }

    suspend fun addToLocalDb(screenedCallLogs: List<ScreenedCallLog>) {
        withContext(Dispatchers.Default) {
            // Stores the screened calls as call log rows and links an identity to each stored row.
            val callLogs = screenedCallLogs.map {
                val targetPhoneInfo = it.hiyaCallEventProfile?.targetPhoneInfo
                // Every screened call is stored with type 1. Its recording's duration string is
                // turned into an Int, and text that is not a number gives a null
                // voicemailDuration.
                CallLogEntity(
                    screenedCallId = it.id,
                    phoneNumber = it.callerNumber,
                    countryIso = lazyCountryIso.get(),
                    date = it.timestamp,
                    duration = it.duration,
                    callReason = it.callReason,
                    type = 1,
                    screenedCallType = it.type.name,
                    voicemailTranscription = it.recording?.transcription,
                    voicemailDuration = it.recording?.duration?.toIntOrNull(),
                    encryptionIv = it.recordingEncryptionData?.iv,
                    encryptionSecret = it.recordingEncryptionData?.encryptedSecret,
                )
            }
            // The returned ids are matched to screenedCallLogs by position, so they must come back
            // in the same order as callLogs. A null result means no identity is inserted at all.
            val callIds = callLogDbOp.insertCallLogs(callLogs)
            callIds.orEmpty().forEachIndexed { index, callId ->
                if (callId != -1L) {
                    val serverLog = screenedCallLogs[index]
                    val profile = serverLog.hiyaCallEventProfile
                    val targetPhoneInfo = serverLog.hiyaCallEventProfile?.targetPhoneInfo
                    // Entity type and line type id are left null here, because the server profile
                    // in this shape does not supply them.
                    callIdentityDbOp.insertCallIdentity(
                        CallIdentityEntity(
                            phoneNumber = serverLog.callerNumber,
                            date = serverLog.timestamp,
                            callLogId = callId,
                            displayDescription = profile?.displayDescription,
                            displayDetail = profile?.displayDetail,
                            displayName = profile?.displayName,
                            reputation = profile?.reputationLevel?.name,
                            imageUrl = profile?.imageUrl,
                            entityType = null,
                            lineTypeId = null,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Sets the played flag for the stored call with this local id.
     */
    suspend fun updateVoicemailPlayed(localCallId: Int) {
        withContext(Dispatchers.Default) {
            callLogDbOp.setVoicemailPlayed(localCallId)
        }
    }

    /**
     * Removes one stored call, a voicemail included, by its local id.
     */
    suspend fun deleteCallLogs(localCallId: Int) {
        withContext(Dispatchers.Default) {
            callLogDbOp.deleteCallLog(localCallId)
        }
    }

    /**
     * The call is found by a String id here, unlike the Int local ids used by the other voicemail
     * methods.
     */
    suspend fun updateVoicemailTranscription(callId: String, transcription: String) {
        withContext(Dispatchers.Default) {
            callLogDbOp.updateVoicemailTranscription(callId, transcription)
        }
    }

    suspend fun getVoicemails(phoneNumber: String): List<VoicemailInfo> {
        return withContext(Dispatchers.Default) {
            // Only rows whose screened type matches the VOICEMAIL enum name are returned. A
            // missing duration becomes 0 and a missing played flag becomes false.
            callLogDbOp.getCallLogEntities(phoneNumber, ScreenedCallType.VOICEMAIL.name).orEmpty().filterNotNull().map {
                VoicemailInfo(
                    callId = it.id,
                    transcription = it.voicemailTranscription,
                    duration = it.voicemailDuration ?: 0,
                    date = it.date,
                    isPlayed = it.voicemailPlayed ?: false,
                )
            }
        }
    }

    suspend fun getAllCallLogs(fromEpochTimeMs: Long, toEpochTimeMs: Long, pageSize: Int, limit: Int, applyContacts: Boolean): List<CallLog> {
        return withContext(Dispatchers.Default) {
            // Syncing first makes calls that are only in the OS log so far show up in this result.
            syncOsCallLogs()

            // The repository takes the end of the range first (0: no end), then its start.
            val callLogs = callLogDbOp.getCallLogs(toEpochTimeMs, fromEpochTimeMs, pageSize, limit).orEmpty().filterNotNull().map {
                mapCallLogRecord(it)
            }
            // When applyContacts is set, contact data replaces the stored caller identity on every
            // row that matches a contact.
            if (applyContacts) {
                callLogs.map {
                    applyContactInfo(it)
                }
            } else {
                callLogs
            }
        }
    }

    suspend fun getAllCallLogs(phoneNumbers: List<String>, pageSize: Int, limit: Int, applyContacts: Boolean): List<CallLog> {
        return withContext(Dispatchers.Default) {
            // The sync runs before the number filter, so numbers that were just called are
            // included as well.
            syncOsCallLogs()
            val callLogs = callLogDbOp.getCallLogsByNumbers(phoneNumbers, pageSize, limit).orEmpty().filterNotNull().map {
                mapCallLogRecord(it)
            }
            if (applyContacts) {
                callLogs.map {
                    applyContactInfo(it)
                }
            } else {
                callLogs
            }
        }
    }

    private fun syncOsCallLogs() {
        Logger2.debugTag("CallLogDB", "Beginning sync from OS call log to SDK db")
        // Reads OS entries since the saved date, passing 1000 as the second argument. A value of 0
        // from a first run reads from the beginning of the log.
        val newCallLogs = osCallLogsProvider.getRecentCallLogs(getLastSyncedTime(), 1000)
        Logger2.debugTag("CallLogDB", "Loaded ${newCallLogs.size} new calls from the OS call log")

        if (newCallLogs.isEmpty()) {
            Logger2.debugTag("CallLogDB", "Abandoning sync due to 0 new calls in the OS log")
            // Returning here leaves the saved sync date as it was.
            return
        }

        newCallLogs.forEach {
            // Turns the raw number into E.164 using the call's own country iso along with the
            // default one, so the identity and contact lookups use the same form.
            val phoneNumber = PhoneNumberFormatter.formatPhoneNumberToE164(
                it.phoneNumber,
                it.countryIso,
                lazyCountryIso.get(),
            )
            // Looks for an identity for this number using a start time 5000 ms before the call,
            // which catches an identity written just before the call was logged.
            val callIdentity = callIdentityDbOp.getCallIdentityByPhone(
                phoneNumber.e164,
                sIMCompanionStartTimestamp = it.date - 5000,
            )
            // Blocked or rejected calls that the disposition still blocks are not copied.
            if (it.type == CallLog.Type.BLOCKED || it.type == CallLog.Type.REJECTED) {
                // With no stored identity, a default CallerId is passed to the disposition check
                // instead.
                val callerId = callIdentity?.let { identity ->
                    CallerId(
                        entityType = EntityType.from(identity.entityType),
                        displayName = identity.displayName ?: "",
                        reputationLevel = ReputationLevel.from(identity.reputation),
                    )
                } ?: CallerId()
                val isContact = contactDbOp.findContacts(phoneNumber).firstOrNull() != null
                val disposition = HiyaCallerIdUi.dispositionProvider.shouldBlock(phoneNumber, LocationFormatter.getLocation(phoneNumber.e164).orEmpty(), CallerIdWithSource(callerId, isContact))
                // `return@forEach` only skips this entry. The loop goes on, and the entry still
                // counts toward the saved sync date.
                if (disposition) {
                    return@forEach
                }
            }
            insertSdkCallLog(it, callIdentity)
        }.also {
            val lastLog = newCallLogs.last()
            Logger2.debugTag("CallLogDB", "Completed sync, last sync id is now ${lastLog.nativeCallId}")
            saveLastSyncedTime(lastLog.date)
        }
    }

    private fun getLastSyncedTime(): Long {
        return sharedPreferences.getLong(LAST_SYNCED_CALL_LOG_TIME_KEY, 0L)
    }

    private fun saveLastSyncedTime(time: Long) {
        sharedPreferences.edit().putLong(LAST_SYNCED_CALL_LOG_TIME_KEY, time).apply()
    }

    /**
     * Stores one OS call and, when a matching identity exists, links it by copying the identity
     * with the new row id.
     */
    private fun insertSdkCallLog(
        callLog: CallLog,
        callIdentity: CallIdentityEntity?,
    ) {
        val newCallLogEntity = CallLogEntity(
            nativeCallId = callLog.callId,
            phoneNumber = callLog.phoneNumber,
            countryIso = callLog.countryIso,
            type = CallLog.Type.toEntityValue(callLog.type),
            date = callLog.date,
            duration = callLog.duration,
        )
        // The returned id becomes the identity's callLogId, so the identity update has to follow
        // this insert.
        val callLogId = callLogDbOp.insertCallLog(newCallLogEntity)
        Logger2.debugTag("CallLogDB", "Added SDK call log entry for phone number ${callLog.phoneNumber} at ${callLog.date}")

        if (callIdentity != null) {
            Logger2.debugTag("CallLogDB", "Updated call identity entry for phone number ${callLog.phoneNumber} at ${callLog.date}")
            callIdentityDbOp.updateCallIdentity(callIdentity.copy(callLogId = callLogId))
        }
    }

    /**
     * The identity is stamped with the current time, not the call's date, and has no callLogId, so
     * a later sync links it through the date window lookup.
     */
    private fun createCallIdentity(
        phoneNumber: PhoneNumber,
        callerId: CallerId,
    ) {
        callIdentityDbOp.insertCallIdentity(
            CallIdentityEntity(
                displayName = callerId.displayName,
                displayDetail = callerId.displayDetail,
                displayDescription = callerId.displayDescription,
                phoneNumber = phoneNumber.e164,
                date = System.currentTimeMillis(),
                displayCategoryName = callerId.displayCategoryName,
                displayLocation = callerId.displayLocation,
                entityType = callerId.entityType.toString(),
                imageUrl = callerId.displayImageUrl,
                reputation = callerId.reputationLevel.toString(),
                lineTypeId = callerId.lineTypeId,
                lineType = callerId.displayLineType,
                isVerified = callerId.verifiedBrand,
            ),
        )
    }

    /**
     * Converts one stored row into a CallLog. Type, reputation and entity type go through their
     * from helpers, while verified defaults to false and isFromContacts is always false here.
     */
    private fun mapCallLogRecord(compositeCallLog: CompositeCallLog): CallLog {
        return with(compositeCallLog) {
            CallLog(
                callId = id,
                nativeCallId = nativeCallId,
                screenedCallId = screenedCallId,
                phoneNumber = phoneNumber,
                type = CallLog.Type.fromValue(type),
                countryIso = countryIso,
                date = date,
                duration = duration,
                callReason = callReason,
                screenedCallType = screenedCallType?.let {
                    // valueOf throws IllegalArgumentException when the stored name matches no
                    // ScreenedCallType constant.
                    ScreenedCallType.valueOf(
                        screenedCallType!!,
                    )
                },
                voicemailTranscription = voicemailTranscription,
                voicemailDurationInSeconds = voicemailDuration?.toInt(),
                isVoicemailPlayed = voicemailPlayed,
                voicemailEncryptionIv = voicemailEncryptionIv,
                voicemailEncryptionSecret = voicemailEncryptionSecret,
                displayCategoryName = displayCategoryName,
                displayName = displayName,
                displayDetail = displayDetail,
                displayDescription = displayDescription,
                locationGeocode = displayLocation,
                reputationLevel = ReputationLevel.from(reputation),
                photoUri = imageUrl,
                entityType = EntityType.from(entityType),
                lineTypeId = lineTypeId,
                lineType = lineType,
                verified = verified ?: false,
                isFromContacts = false,
            )
        }
    }

    /**
     * Normalises the number the same way the sync does, so that contact matches agree.
     */
    private fun applyContactInfo(callLog: CallLog): CallLog {
        val phoneNumber = PhoneNumberFormatter.formatPhoneNumberToE164(
            callLog.phoneNumber,
            callLog.countryIso,
            lazyCountryIso.get(),
        )
        val contacts = contactDbOp.findContacts(phoneNumber).firstOrNull()
        // Only the first contact found is used. Detail and description are cleared to empty
        // strings so that no server text appears next to the contact's name.
        return if (contacts != null) {
            callLog.copy(
                displayName = contacts.name,
                displayDetail = "",
                displayDescription = "",
                photoUri = contacts.photoUri,
                entityType = EntityType.PERSON,
                isFromContacts = true,
            )
        } else {
            callLog
        }
    }

    /**
     * Returns a cold Flow, so the sync and every insert run only while it is collected. Each map
     * key is read as a stored call log id.
     */
    fun migrateCallLogCallerIds(callLogCallerId: Map<Int, CallerId>): Flow<Int> = flow {
        // Sync the OS call log before migrating the identities.
        syncOsCallLogs()

        callLogCallerId.forEach {
            // Keys with no stored row are skipped and are not emitted.
            val callLogEntity = callLogDbOp.getCallLogEntity(it.key) ?: return@forEach

            val callIdentity = CallIdentityEntity(
                callLogId = callLogEntity.id.toLong(),
                phoneNumber = callLogEntity.phoneNumber,
                date = System.currentTimeMillis(), // Current time, not the time of the call.
                displayName = it.value.displayName,
                displayDescription = it.value.displayDescription,
                displayDetail = it.value.displayDetail,
                displayCategoryName = it.value.displayCategoryName,
                displayLocation = it.value.displayLocation,
                entityType = it.value.entityType.toString(),
                imageUrl = it.value.displayImageUrl,
                reputation = it.value.reputationLevel.toString(),
                lineType = it.value.displayLineType,
                lineTypeId = it.value.lineTypeId,
                isVerified = it.value.verifiedBrand,
            )

            // Because of insertIfAbsent, running the migration again does not replace an identity
            // that is already stored.
            callIdentityDbOp.insertCallIdentityIfAbsent(callIdentity)
            // Emits each key once its identity has been handled, so a collector can count progress
            // or record which calls were migrated.
            emit(it.key)
        }
    }

    companion object {
        /**
         * Preferences key holding the date of the last OS call log entry handled by
         * syncOsCallLogs.
         */
        private const val LAST_SYNCED_CALL_LOG_TIME_KEY = "LastSyncedOSCallLogTime"
    }
}
