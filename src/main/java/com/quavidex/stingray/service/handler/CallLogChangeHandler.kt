package com.quavidex.stingray.service.handler

import com.quavidex.stingray.manager.CallLogStateManager
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import io.reactivex.Observable

/**
 * The device call log changed: when a finished call's row was awaited, the app's call log
 * reloads; the numbers of those calls are the result.
 */
class CallLogChangeHandler(private val callLogState: CallLogStateManager, private val rxEventBus: RxEventBus) {
    fun handle(): Observable<List<String>> = Observable.fromCallable {
        callLogState.takePendingNumbers().also {
            if (it.isNotEmpty()) rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
        }
    }
}
