package com.quavidex.stingray.manager

import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import io.reactivex.rxjava3.core.Completable

/**
 * A text message has arrived: texts are listed with the calls, so the call log is asked to reload.
 */
open class SmsEventManager(private val rxEventBus: RxEventBus) {

    open fun handleSmsEvent(): Completable = Completable.fromAction {
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
    }
}
