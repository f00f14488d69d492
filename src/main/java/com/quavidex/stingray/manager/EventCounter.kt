/*
 * Counts ended calls by listening for CallEndedEvent on the event bus and adding one to a counter
 * kept in shared preferences, which getCounter reads back.
 */
package com.quavidex.stingray.manager

import app.viewmodel.AppSchedulers
import com.quavidex.stingray.CallLifecycleHandler
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.util.RxEventBus
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EventCounter(private val rxEventBus: RxEventBus,
                   private val commonSharedPreferences: AppPreferences) {
    private val disposables = CompositeDisposable()
    fun getCounter(): Long {
        return commonSharedPreferences.statsCallsEnded
    }

    /**
     * Each call adds another subscription to disposables, so calling this twice counts every ended
     * call twice.
     */
    fun startCounting() {
        disposables.add(
                rxEventBus.observe(CallLifecycleHandler.CallEndedEvent::class.java)
                        .compose(AppSchedulers.ioToMain())
                        .subscribe { incrementCounter(it) }
        )
    }

    private fun incrementCounter(callEndedEvent: CallLifecycleHandler.CallEndedEvent) {
        // Only the event's arrival matters; its contents are ignored, and a stored 5 becomes 6.
        commonSharedPreferences.setStatsCallsEnded(commonSharedPreferences.statsCallsEnded + 1)
    }
}
