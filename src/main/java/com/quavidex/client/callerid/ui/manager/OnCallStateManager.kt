/*
 * Turns each phone-state broadcast into call-tracking side effects and a Completable for the
 * caller to subscribe to; a broadcast carries a raw number and a RINGING, OFF_HOOK or IDLE state.
 * onCallEventReceived first converts the number to E.164 and records the state in
 * CallsStateRecordsManager. It dispatches to the ringing, off-hook or idle operation only when
 * that record reports a change and yields a direction. The same records supply the RINGING or
 * OFF_HOOK timestamps passed downstream, so they are updated before they are read. When an IDLE
 * event's record has IDLE as its first history entry, all records are cleared for the next call.
 */
package com.quavidex.client.callerid.ui.manager

import app.analytics2.AnalyticsLoggerFactory
import app.analytics2.ApiWithPerformanceTracking
import android.content.Context
import android.media.AudioManager
import app.callerid.CallerIdAggregator
import app.galrenix.IncomingCallOperation
import app.galrenix.OutgoingCallOperation
import app.galrenix.OverlayEventSender
import com.quavidex.client.callerid.ui.BoolIds
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.model.toTermination
import com.quavidex.client.callerid.ui.service.CallEventReceiver
import com.quavidex.client.callerid.ui.utils.LocationFormatter
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.Termination
import com.quavidex.tracing.data.CallState
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.settings.CallHistory
import tracing.Tracer
import tracing2.NoOpEventLogger
import dagger.Lazy

/**
 * Holds no per-call state of its own; all call memory lives in callsStateRecordsManager, so events
 * for one call must go through the same manager instance in order.
 */
class OnCallStateManager(
    private val context: Context,
    private val onCallIdleStateOperation: OverlayEventSender,
    private val onCallOffHookStateOperation: OutgoingCallOperation,
    private val onCallRingingStateOperation: IncomingCallOperation,
    private val lazyCountryIso: Lazy<String>,
    private val lazyNetworkCountryIso: Lazy<String>,
    private val performanceAnalyticsManager: AnalyticsLoggerFactory,
    private val performanceStatManager: ApiWithPerformanceTracking,
    private val hiyaTracer: Tracer,
    private val callsStateRecordsManager: CallsStateRecordsManager,
    private val overlayManager: OverlayManager,
    private val callLogManager: CallLogManager
) {
    /**
     * Null when the system service is unavailable, in which case alreadyInCall is always false.
     */
    private val audioManager: AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    fun onCallEventReceived(
        rawPhoneNumber: String,
        state: CallEventReceiver.State
    ): Completable {
        // True when the audio mode is MODE_IN_CALL; it picks which record branch runs below and is
        // passed on as the during-call flag.
        val alreadyInCall = audioManager?.mode == AudioManager.MODE_IN_CALL

        // An empty number is replaced by the recorded number only when exactly one record exists
        // and no call is active; with zero or several records, or during a call, the empty string
        // is kept and formatted as is.
        val incomingPhoneNumber: PhoneNumber =
            if (rawPhoneNumber.isEmpty() && callsStateRecordsManager.recordCount == 1 && !alreadyInCall) {
                // No number while not in a call: reuse the number recorded before
                callsStateRecordsManager.firstPhoneNumber ?: rawPhoneNumber
            } else {
                rawPhoneNumber
            }.let {
                PhoneNumberFormatter.formatPhoneNumberToE164(
                    it,
                    lazyNetworkCountryIso.get(),
                    lazyCountryIso.get()
                )
            }
        Logger2.logD(CALL_HANDLING_LOG_TAG, "Detected phone number ${incomingPhoneNumber.value}")

        // check if state has changed
        val isEmpty = incomingPhoneNumber.value.isEmpty()
        // Example outcomes: during a call with an empty number, the result is false and nothing is
        // stored. Outside a call, an empty number with no record gets a record under "" but the
        // result is still false, and any new non-empty number gets a fresh record and true. For a
        // known number, the result is whatever updateCallState reports, forced to true when the
        // number is empty.
        val stateHasChanged =
            if (!alreadyInCall || !isEmpty) {
                if (callsStateRecordsManager.containsPhoneNumber(incomingPhoneNumber.value)) {
                    callsStateRecordsManager.updateCallState(
                        phoneNumber = incomingPhoneNumber.value,
                        state = state
                    ) || isEmpty
                } else {
                    // Reached during a call only with a non-empty number, because the outer
                    // condition excludes the empty case, so this branch always yields true.
                    if (alreadyInCall) {
                        callsStateRecordsManager.putRecord(
                            incomingPhoneNumber.value,
                            CallHistory()
                        )
                        callsStateRecordsManager.updateCallState(
                            phoneNumber = incomingPhoneNumber.value,
                            state = state
                        )
                        !isEmpty
                    } else {
                        if (!isEmpty) {
                            // A known number replaces any record kept under an empty number
                            callsStateRecordsManager.removeRecord("")
                        }

                        // The return value of updateCallState is ignored for a new record; a new
                        // non-empty number counts as a change regardless.
                        callsStateRecordsManager.putRecord(incomingPhoneNumber.value, CallHistory())
                        callsStateRecordsManager.updateCallState(
                            phoneNumber = incomingPhoneNumber.value,
                            state = state
                        )
                        !isEmpty
                    }
                }
            } else {
                // In a call with no number the event cannot be tied to a record, so it is neither
                // stored nor handled.
                false
            }

        Logger2.logD(
            CALL_HANDLING_LOG_TAG,
            "Detected state change \u2013 ${if (stateHasChanged) "YES" else "NO"}"
        )

        // check direction
        val direction =
            callsStateRecordsManager.getRecord(incomingPhoneNumber.value)?.getDirection().apply {
                // apply returns the same direction, so logging here leaves the value unchanged; a
                // missing record gives null, which later skips handling.
                Logger2.logD(CALL_HANDLING_LOG_TAG, "Detected direction ${this?.name ?: "null"}")
            }
        // Read from resources on every event; it gates only the CallerIdAggregator.markCall step
        // for ringing calls.
        val defaultHiyaDialerApp =
            context.resources.getBoolean(BoolIds.defaultHiyaDialerApp)

        // Runs before and independently of the state-change check, so a repeated OFF_HOOK for an
        // incoming call still reaches the overlay manager.
        if (direction == EventDirection.INCOMING &&
            state == CallEventReceiver.State.OFF_HOOK
        ) {
            overlayManager.onOffHook()
        }

        // Both conditions are needed, because a record whose direction is null is skipped even
        // when its state changed.
        return if (stateHasChanged && direction != null) {
            Logger2.logD(CALL_HANDLING_LOG_TAG, "Handling the event \u2013 ${state.name}")

            // Tracer bookkeeping runs before the per-state dispatch, so on IDLE the idle event is
            // sent and the tracer finished before the idle operations start.
            handleCallState(state = state, phoneNumber = incomingPhoneNumber.value)

            when (state) {
                CallEventReceiver.State.RINGING -> {
                    // markCall is skipped for empty numbers, for numbers LocationFormatter.isValid
                    // accepts, and when the default-dialer flag is off.
                    if (incomingPhoneNumber.value.isNotEmpty() &&
                        !LocationFormatter.isValid(incomingPhoneNumber.value) &&
                        defaultHiyaDialerApp
                    ) {
                        CallerIdAggregator.markCall(incomingPhoneNumber.value, performanceStatManager)
                    }

                    // The ringing timestamp falls back to 0L when the record has no RINGING entry.
                    onCallRingingStateOperation.handleIncomingCall(
                        incomingPhoneNumber,
                        direction,
                        performanceAnalyticsManager.createLogger(ON_CALL_SERVICE),
                        callsStateRecordsManager
                            .getRecord(incomingPhoneNumber.value)
                            ?.findTimestamp(CallEventReceiver.State.RINGING) ?: 0L,
                        alreadyInCall,
                        createRingingEvent(incomingPhoneNumber)
                    )
                }
                CallEventReceiver.State.OFF_HOOK -> {
                    if (direction == EventDirection.INCOMING) {
                        CallerIdAggregator.markTerminated(incomingPhoneNumber.value)

                        // postCallHandler is nullable; when it is null the pickup notice is
                        // skipped without error.
                        HiyaCallerIdUi.postCallHandler?.onCallPickup(
                            incomingPhoneNumber,
                            ringingTimestamp = callsStateRecordsManager
                                .getRecord(incomingPhoneNumber.value)
                                ?.findTimestamp(CallEventReceiver.State.RINGING) ?: 0L
                        )
                    }

                    // Runs for both directions; the timestamp is the RINGING time for incoming
                    // calls and the OFF_HOOK time for outgoing ones, or 0L if absent.
                    onCallOffHookStateOperation.handleOutgoingCall(
                        incomingPhoneNumber,
                        direction,
                        performanceAnalyticsManager.createLogger(ON_CALL_SERVICE),
                        callsStateRecordsManager
                            .getRecord(incomingPhoneNumber.value)
                            ?.findTimestamp(
                                if (direction == EventDirection.INCOMING) {
                                    CallEventReceiver.State.RINGING
                                } else {
                                    CallEventReceiver.State.OFF_HOOK
                                }
                            ) ?: 0L,
                        alreadyInCall,
                        createOffHookEvent(direction, incomingPhoneNumber)
                    )
                }
                CallEventReceiver.State.IDLE -> {
                    if (direction == EventDirection.INCOMING) {
                        CallerIdAggregator.markTerminated(incomingPhoneNumber.value)
                    }

                    // Subscriptions from the ringing operation are disposed on every handled IDLE,
                    // whatever the direction.
                    onCallRingingStateOperation.disposeSubscriptions()

                    // Created now but returned as this method's result, for the caller to
                    // subscribe to.
                    val sendOverlayEvent: Completable = onCallIdleStateOperation.sendOverlayEvent()

                    // Grab phone number from call records if carrier doesn't return a phone number
                    val phoneNumberString =
                        if (incomingPhoneNumber.value.isEmpty()) {
                            // Used only when the carrier gave no number; firstPhoneNumber may
                            // itself be null, which keeps incomingPhoneNumber.
                            callsStateRecordsManager.firstPhoneNumber
                        } else {
                            null
                        }

                    // If formatting the recorded number yields null, the empty incomingPhoneNumber
                    // is used instead.
                    val phoneNumber: PhoneNumber =
                        if (phoneNumberString != null) {
                            PhoneNumberFormatter.formatPhoneNumberToE164(
                                phoneNumberString,
                                lazyNetworkCountryIso.get(),
                                lazyCountryIso.get()
                            ) ?: incomingPhoneNumber
                        } else {
                            incomingPhoneNumber
                        }

                    // Read before the records can be cleared at the end of this method, so the
                    // background job still has the value after clear(). It is looked up under
                    // incomingPhoneNumber.value, not the fallback number, so an empty number reads
                    // the record kept under "".
                    val timestamp = callsStateRecordsManager
                        .getRecord(incomingPhoneNumber.value)
                        ?.findTimestamp(
                            if (direction == EventDirection.INCOMING) {
                                CallEventReceiver.State.RINGING
                            } else {
                                CallEventReceiver.State.OFF_HOOK
                            }
                        ) ?: 0L

                    // Look up the call log item in the background
                    GlobalScope.launch {
                        // The coroutine is not tied to the returned Completable, so the subscriber
                        // neither awaits nor cancels its work.
                        Logger2.logD(CALL_HANDLING_LOG_TAG, "Trying to find call log for $phoneNumber")

                        // Any failure of the lookup is logged and treated as no log entry, which
                        // reports the termination as UNRECOGNIZED.
                        val callLogItem =
                            try {
                                callLogManager.getMostRecentCallLog(phoneNumber)
                            } catch (e: Throwable) {
                                Logger2.logEThrowable(CALL_HANDLING_LOG_TAG, e)
                                null
                            }

                        if (callLogItem != null) {
                            Logger2.logD(CALL_HANDLING_LOG_TAG, "Found call log item for $phoneNumber: $callLogItem")
                        } else {
                            Logger2.logD(CALL_HANDLING_LOG_TAG, "Unable to find call log item for $phoneNumber")
                        }

                        // Direction and timestamp were captured before launch; verificationStatus
                        // is always passed as null here.
                        HiyaCallerIdUi.postCallHandler?.onCallEnded(
                            phoneNumber = phoneNumber,
                            direction = direction,
                            termination = callLogItem?.type?.toTermination() ?: Termination.UNRECOGNIZED,
                            createdTimestamp = timestamp,
                            duringCall = alreadyInCall,
                            verificationStatus = null
                        )

                        // Runs after onCallEnded and outside the try block, so its errors are not
                        // caught here.
                        callLogManager.createCallIdentityForCallLog(phoneNumber)
                    }

                    sendOverlayEvent
                }
                else -> Logger2.logD(CALL_HANDLING_LOG_TAG, "Skipping the event").let {
                    Completable.complete()
                }
            }
        } else {
            // Covers unchanged states, records with no direction, and the in-call empty-number
            // case.
            Logger2.logD(CALL_HANDLING_LOG_TAG, "Skipping the event").let {
                Completable.complete()
            }
        }.apply {
            // apply runs synchronously before this method returns, not when the Completable is
            // subscribed, so the records may already be cleared when the overlay event runs.
            if (state == CallEventReceiver.State.IDLE) {
                // Records are cleared only when this number's record has IDLE as its first history
                // entry; otherwise they are kept for the next event.
                if (callsStateRecordsManager.getRecord(incomingPhoneNumber.value)?.history?.firstOrNull()?.state == CallEventReceiver.State.IDLE) {
                    callsStateRecordsManager.clear()
                }
            }
        }
    }

    // -------------------------
    // Event helper methods
    // -------------------------

    private fun createEvent(
        phoneNumber: String,
        callState: CallState,
        direction: EventDirection?
    ) =
        hiyaTracer.newEvent("OnCallService").apply {
            // Direction is set only when given; the off-hook and idle events both pass null.
            setState(callState)
            setPhoneNumber(phoneNumber)
            direction?.let {
                setDirection(it)
            }
        }

    /**
     * For an eligible call the event is returned unsent for the operation to use. Otherwise the
     * off-hook event is sent at once and the operation receives a NoOpEventLogger in its place.
     */
    private fun createOffHookEvent(
        direction: EventDirection,
        phoneNumber: PhoneNumber
    ) =
        if (onCallOffHookStateOperation.isOutgoingCallEligible(
                direction,
                phoneNumber
            )
        ) {
            createEvent(
                phoneNumber = phoneNumber.value,
                callState = CallState.ON_CALL_PHONE_STATE_OFFHOOK,
                direction = null
            )
        } else {
            createEvent(
                phoneNumber = phoneNumber.value,
                callState = CallState.ON_CALL_PHONE_STATE_OFFHOOK,
                direction = null
            ).send()

            NoOpEventLogger()
        }


    /**
     * Always tagged INCOMING, since it is only built in the RINGING branch.
     */
    private fun createRingingEvent(phoneNumber: PhoneNumber) =
        createEvent(
            phoneNumber = phoneNumber.value,
            callState = CallState.ON_CALL_PHONE_STATE_RINGING,
            direction = EventDirection.INCOMING
        )

    /**
     * Called only for handled events, after the stateHasChanged and direction checks pass.
     */
    private fun handleCallState(
        state: CallEventReceiver.State,
        phoneNumber: String
    ) {
        when (state) {
            CallEventReceiver.State.IDLE -> {
                createEvent(
                    phoneNumber = phoneNumber,
                    callState = CallState.ON_CALL_PHONE_STATE_IDLE,
                    direction = null
                ).send()

                hiyaTracer.finish()
            }
            CallEventReceiver.State.RINGING -> {
                hiyaTracer.markEvent("phone_call_starts")
            }
            // Unlike RINGING, OFF_HOOK marks the start only when hiyaTracer.isActive() is false. A
            // call that begins at off-hook still gets a start mark, and one already marked by
            // RINGING is not marked again while the tracer stays active.
            CallEventReceiver.State.OFF_HOOK -> if (!hiyaTracer.isActive()) {
                hiyaTracer.markEvent("phone_call_starts")
            }
            else -> {
            }
        }
    }

    /**
     * CALL_HANDLING_LOG_TAG tags every debug log here, and ON_CALL_SERVICE names the analytics
     * loggers passed to both call operations.
     */
    companion object {
        private const val CALL_HANDLING_LOG_TAG = "GalreNixLog"
        private const val ON_CALL_SERVICE = "ON_CALL_SERVICE"
    }
}
