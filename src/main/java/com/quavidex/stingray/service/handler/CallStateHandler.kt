package com.quavidex.stingray.service.handler

import android.content.Context
import com.quavidex.client.callerid.ui.manager.OnCallStateManager
import com.quavidex.client.callerid.ui.service.CallEventReceiver
import com.quavidex.stingray.manager.PerformanceAnalyticsManager
import com.quavidex.stingray.model.CallerId
import com.quavidex.stingray.util.CallStateUtil
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Hands one call state to the caller-ID layer's call-state pipeline (caller-ID overlay on
 * ringing, call tracking off-hook, post-call work when idle), one state after the other.
 */
open class CallStateHandler(
    private val onCallStateManager: OnCallStateManager,
    private val callState: CallEventReceiver.State
) {
    open fun handle(
        context: Context,
        callerId: CallerId,
        lastState: String?,
        state: String?,
        direction: CallStateUtil.CallDirection,
        timer: PerformanceAnalyticsManager.OperationTimer?
    ) {
        onCallStateManager.onCallEventReceived(callerId.phoneNumber, callState)
            .subscribeOn(Schedulers.single())
            .subscribe({ timber.log.Timber.d("Call state %s handled (%s)", callState, direction) },
                { timber.log.Timber.e(it, "Call state %s failed", callState) })
    }
}

class IdleStateHandler(manager: OnCallStateManager) : CallStateHandler(manager, CallEventReceiver.State.IDLE)

class RingingStateHandler(manager: OnCallStateManager) : CallStateHandler(manager, CallEventReceiver.State.RINGING)

class OffHookStateHandler(manager: OnCallStateManager) : CallStateHandler(manager, CallEventReceiver.State.OFF_HOOK)
