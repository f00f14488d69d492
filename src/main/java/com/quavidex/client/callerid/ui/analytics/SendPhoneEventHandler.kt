package com.quavidex.client.callerid.ui.analytics

import android.content.Context
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.BoolIds
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.model.CallEventInfo
import com.quavidex.client.callerid.ui.model.CallLog
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.model.toTermination
import com.quavidex.client.callerid.ui.utils.RetryWithDelay
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.EventType
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger2 as Logger
import app.settings.CallVerificationStatusInfo
import app.translation.PostEventData

/**
 * Handles sending phone call events to the analytics service.
 * Caches events for future sending if they can't be sent at the moment
 */
class SendPhoneEventHandler(
    private val context: Context,
    private val hiyaCallerId: HiyaCallerId,
    private val callLogManager: CallLogManager,
    private val callEventInfoDao: PhoneEventCache
) {
    /**
     * Read once at construction, so a resource change needs a new instance. This flag gates
     * posting and sending, but not postVerificationStatus.
     */
    val isEnabled = context.resources.getBoolean(BoolIds.POST_CALL_PROPERTIES)

    /**
     * Caches a caller id event so that it is sent by [sendPendingEvents].
     * Does nothing if posting events is disabled.
     *
     * @param profileTag profile tag of the event
     * @param direction the call event direction (IN/OUT)
     * @param phoneNumber the phone number
     * @param timestamp timestamp for the event
     * @param isContact whether the caller is or not a contact
     * @param callDisposition the call disposition
     * @param verificationStatus the verification status
     */
    fun postCallerIdEvent(profileTag: String,
                          direction: EventDirection,
                          isContact: Boolean,
                          phoneNumber: PhoneNumber,
                          timestamp: Long,
                          callDisposition: CallDisposition,
                          termination: Termination,
                          verificationStatus: VerificationStatus,
                          callerIdPresentationInfo: CallerIdPresentationInfo) {
        if (!this.isEnabled) return

        Logger.d("GalreNixLog", "Posting a caller id for phone event to API – ${phoneNumber.formatted}, " +
                "call disposition – $callDisposition, verifications status – $verificationStatus")

        val callEventInfo = CallEventInfo(
            profileTag = profileTag,
            direction = direction,
            isContact = isContact,
            callDisposition = callDisposition,
            termination = termination,
            phone = phoneNumber,
            timestamp = timestamp,
            verificationStatus = verificationStatus,
            sendAttempt = 0,
            clientTag = callerIdPresentationInfo.toAnalyticsProperties())
        // New events start at sendAttempt 0. Sending happens later, in sendPendingEvents, not
        // here.
        callEventInfoDao.push(callEventInfo)
    }

    /**
     * Caches a phone event verification status.
     *
     * IMPORTANT: It is only used when a cached call event with a close timestamp is sent.
     *
     * @param phoneNumber the phone number
     * @param timestamp timestamp for the event (should be the same as one used in postCallerIdEvent)
     * @param verificationStatus the verification status
     */
    fun postVerificationStatus(phoneNumber: PhoneNumber,
                               timestamp: Long,
                               verificationStatus: VerificationStatus) {
        Logger.d("GalreNixLog", "Posting a verification status for phone event – ${phoneNumber.formatted}, " +
                "verifications status – $verificationStatus")

        // Not gated by isEnabled. The status is only used if a cached event for the same phone
        // lies within the cache's time window.
        callEventInfoDao.addVerificationStatus(CallVerificationStatusInfo(
            phone = phoneNumber,
            timestamp = timestamp,
            verificationStatus = verificationStatus
        ))
    }

    /**
     * Attempts to send all cached events with cached verification status.
     */
    fun sendPendingEvents(): Completable {
        if (!this.isEnabled) return Completable.complete()

        // This is a snapshot. Events pushed while sending are left for the next call.
        val savedCallEvents = callEventInfoDao.getCallEvents()
        Logger.d("GalreNixLog", "Starting to send phone events, ${savedCallEvents.size} total")

        // Each event is handled on its own and ends in onErrorComplete, so one failed event never
        // stops the others or fails the returned Completable.
        return Observable.fromIterable(savedCallEvents).flatMapCompletable { callEventInfo ->
            callLogManager.getCallLogObservable(callEventInfo.phone, callEventInfo.timestamp).toSingle()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(2, 5000L))
                .onErrorReturn {
                    // An empty Maybe makes toSingle fail, so a missing call log also ends up here
                    // once retryWhen gives up. The placeholder still lets the event be sent:
                    // duration 0, UNKNOWN type, and the event timestamp as the date.
                    CallLog(
                        phoneNumber = callEventInfo.phone.formatted,
                        duration = 0,
                        type = CallLog.Type.UNKNOWN,
                        countryIso = callEventInfo.phone.countryIso,
                        date = callEventInfo.timestamp)
                }
                .flatMapCompletable { callLog ->
                    Logger.d("GalreNixLog", "Sending phone event for ${callEventInfo.phone.formatted}")
                    // Only this send can fail into doOnError, because lookup errors were already
                    // replaced above.
                    hiyaCallerId.postPhoneEvent(getPostEventData(callEventInfo, callLog), callEventInfo.clientTag)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    Logger.d("GalreNixLog", throwable, "Failed to send phone event for ${callEventInfo.phone.formatted}, " +
                            "attempt ${callEventInfo.sendAttempt}")
                    // Remove matches by equality, so the old copy must go before its attempt count
                    // changes. With a maximum of 3, copies with sendAttempt 0, 1 and 2 are
                    // re-queued and the one at 3 is dropped, which gives at most four sends.
                    callEventInfoDao.remove(callEventInfo)
                    if (callEventInfo.sendAttempt < SEND_EVENT_MAX_ATTEMPTS) { // we will try sending this event again
                        val newEventInfo = callEventInfo.copy(sendAttempt = callEventInfo.sendAttempt + 1)
                        callEventInfoDao.push(newEventInfo)
                    } else {
                        // The verification status is kept while retries remain and discarded only
                        // when the event is dropped.
                        callEventInfoDao.removeVerificationInfo(callEventInfo.phone, callEventInfo.timestamp)
                    }
                }
                .doOnComplete {
                    Logger.d("GalreNixLog", "Successfully sent phone event for ${callEventInfo.phone.formatted}")
                    callEventInfoDao.remove(callEventInfo)
                    // The verification status is joined at send time, so it is useless once the
                    // event has been sent.
                    callEventInfoDao.removeVerificationInfo(callEventInfo.phone, callEventInfo.timestamp)
                }
                .onErrorComplete()
        }
    }

    /**
     * Fields the call did not know are filled from the call log. The timestamp sent is the call
     * log date, not the event timestamp.
     */
    private fun getPostEventData(callEventInfo: CallEventInfo,
                                 callLog: CallLog): PostEventData {
        var termination = callEventInfo.termination
        if (termination == Termination.UNRECOGNIZED) {
            termination = callLog.type.toTermination()
        }

        var verificationStatus = callEventInfo.verificationStatus
        if (verificationStatus == VerificationStatus.NOT_VERIFIED) {
            // The match uses the event timestamp, so the cached status must lie within the cache's
            // time window of the event. The window is 1000 ms and exclusive.
            val cachedVerificationStatus = callEventInfoDao.findVerificationStatus(callEventInfo.phone, callEventInfo.timestamp)
            verificationStatus = cachedVerificationStatus?.verificationStatus ?: VerificationStatus.NOT_VERIFIED
        }

        return PostEventData(
            type = EventType.PHONE_CALL,
            direction = callEventInfo.direction,
            phoneNumber = callEventInfo.phone.formatted,
            countryHint = callLog.countryIso,
            duration = when (termination) {
                // The termination may have come from the call log, so a derived MISSED also zeroes
                // the duration.
                Termination.MISSED,
                Termination.BUSY,
                Termination.BLOCKED,
                Termination.DECLINED,
                Termination.AUTO_BLOCKED ->
                    // there is no duration of call that was missed, busy, or was blocked
                    0
                else ->
                    callLog.duration
            },
            termination = termination,
            callDisposition = callEventInfo.callDisposition,
            isContact = callEventInfo.isContact,
            timeStamp = callLog.date,
            profileTag = callEventInfo.profileTag,
            verificationStatus = verificationStatus)
    }

    enum class CallerIdPresentationType {
        NONE,
        OVERLAY,
        HEADS_UP,
        FULL_SCREEN
    }

    enum class CallerIdPresentationTypeReason {
        CONTACT,
        PERMISSIONS,
        APP_OVERRIDE
    }

    data class CallerIdPresentationInfo(
        val type: CallerIdPresentationType,
        val typeReason: CallerIdPresentationTypeReason? = null,
        val usedFullscreenBackground: Boolean = false
    ) {
        // Extra properties sent along with the phone event
        fun toAnalyticsProperties(): Map<String, String> {
            // Enum names are lowercased. For example, CallerIdPresentationInfo(HEADS_UP) gives
            // {"presentation_type":"heads_up","used_fullscreen_background":"false"}.
            val properties = mutableMapOf(
                "presentation_type" to type.name.lowercase(),
                "used_fullscreen_background" to usedFullscreenBackground.toString()
            )
            // The key is omitted entirely when no reason is given.
            if (typeReason != null) {
                properties["presentation_type_info"] = typeReason.name.lowercase()
            }
            return properties
        }
    }

    companion object {
        /**
         * Counts re-queues after the first failure, not total sends.
         */
        private const val SEND_EVENT_MAX_ATTEMPTS = 3
    }
}
