/*
 * Handles outgoing calls by first clearing any current overlay. When the call qualifies, it runs
 * the caller-id lookup and overlay inherited from CallHandler. handleOutgoingCall uses
 * isOutgoingCallEligible as its only gate, and no blocking is attempted for outgoing calls.
 */
package app.galrenix

import android.annotation.SuppressLint
import android.content.Context
import app.callerid.AnalyticsLogger
import com.quavidex.client.callerid.ui.manager.CallLogManager
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences
import com.quavidex.client.callerid.ui.manager.CallerIdResolver
import com.quavidex.client.callerid.ui.manager.OverlayManager
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.callerid.ui.overlay.OverlayPresenter
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler
import com.quavidex.client.callerid.ui.utils.isOverlayExcluded
import com.quavidex.client.model.EventDirection
import io.reactivex.rxjava3.core.Completable
import tracing.TelemetrySpan
import tracing.Tracer

@SuppressLint("CheckResult")
class OutgoingCallOperation(

    private val context: Context,
    private val overlayManager: OverlayManager,
    callerIdManager: CallerIdResolver,
    callLogManager: CallLogManager,
    overlayPresenter: OverlayPresenter,
    sendPhoneEventHandler: SendPhoneEventHandler,
    private val overlayBehaviorConfig: CallerIdPreferences,
    hiyaTracer: Tracer
) :
    CallHandler(
        context,
        overlayManager,
        callerIdManager,
        overlayPresenter,
        sendPhoneEventHandler,
        hiyaTracer,
        overlayBehaviorConfig,
        callLogManager
    ) {

    fun handleOutgoingCall(
        number: PhoneNumber,
        eventDirection: EventDirection,
        operationTimer: AnalyticsLogger,
        stateTimestamp: Long,
        isAlreadyInCall: Boolean,
        parentSpan: TelemetrySpan
    ): Completable {

        // This runs before the eligibility check, so an overlay already on screen is removed even
        // when no new one follows. The dismissal happens when the method is called, not when the
        // Completable is subscribed.
        overlayManager.dismissOverlay()

        if (!isOutgoingCallEligible(eventDirection, number))
            return Completable.complete()

        // Uses the same lookup entry point as incoming calls, and the already-in-call flag is
        // passed through unchanged.
        return fetchCallerIdAndShowOverlay2(
            eventDirection,
            number,
            operationTimer,
            stateTimestamp,
            isAlreadyInCall,
            parentSpan
        )
    }

    /**
     * Returns true only when all three checks hold: the direction is OUTGOING, isOverlayExcluded
     * is false for the formatted number, and showOutgoingCallOverlay is on. The checks stop at the
     * first one that fails.
     */
    fun isOutgoingCallEligible(eventDirection: EventDirection, number: PhoneNumber): Boolean {

        if (eventDirection != EventDirection.OUTGOING)
            return false

        if (isOverlayExcluded(context, number.formatted))
            return false

        if (!overlayBehaviorConfig.showOutgoingCallOverlay)
            return false

        return true
    }
}
