package com.quavidex.stingray.util

/**
 * Holds events until a screen picks them up, e.g. a deep link that asks a tab to open once it is
 * shown. Events stay in posting order; a lookup returns the oldest one of the type that matches
 * and, when asked to, takes it off the bus so it is handled once.
 */
open class StickyEventBus {

    private val events = mutableListOf<Any>()

    fun post(event: Any) {
        synchronized(events) { events.add(event) }
    }

    fun postSticky(event: Any) = post(event)

    fun <T : Any> findSticky(type: Class<T>, remove: Boolean, predicate: (T) -> Boolean = { true }): T? {
        synchronized(events) {
            val found = events.firstOrNull { type.isInstance(it) && predicate(type.cast(it)!!) } ?: return null
            if (remove) events.remove(found)
            return type.cast(found)
        }
    }

    fun <T : Any> getSticky(type: Class<T>, draining: Boolean, predicate: (T) -> Boolean = { true }): T? =
        findSticky(type, draining, predicate)

    fun <T : Any> getStickyEvent(type: Class<T>, bool: Boolean, predicate: (T) -> Boolean = { true }): T? =
        findSticky(type, bool, predicate)

    fun <T : Any> getOneTimeValue(type: Class<T>, remove: Boolean, predicate: (T) -> Boolean = { true }): T? =
        findSticky(type, remove, predicate)
}
