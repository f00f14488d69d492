package com.quavidex.stingray.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The app-wide event bus. Subscribers of observe(type) get every event of that type posted after
 * they subscribed; a sticky event (postSticky) is also handed to each later subscriber until it is
 * removed. One sticky event is kept per type.
 */
open class RxEventBus {

    private val events = PublishSubject.create<Any>().toSerialized()
    private val stickyEvents = ConcurrentHashMap<Class<*>, Any>()

    fun post(event: Any) {
        events.onNext(event)
    }

    fun send(event: Any) = post(event)

    fun publish(event: Any) = post(event)

    fun emit(event: Any) = post(event)

    fun postError(event: Any) = post(event)

    fun postSticky(event: Any) {
        stickyEvents[event.javaClass] = event
        post(event)
    }

    fun removeSticky(type: Class<*>) {
        stickyEvents.remove(type)
    }

    fun clear(type: Class<*>) = removeSticky(type)

    fun <T : Any> observe(type: Class<T>): Observable<T> = Observable.defer {
        val live = events.ofType(type)
        val sticky = stickyEvents[type]
        if (sticky == null) live else live.startWithItem(type.cast(sticky)!!)
    }

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = observe(type)
}
