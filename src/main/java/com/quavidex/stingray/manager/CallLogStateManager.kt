package com.quavidex.stingray.manager

import java.util.concurrent.ConcurrentLinkedQueue

/** The numbers of finished calls whose rows the device's call log is still to get. */
class CallLogStateManager {
    private val pending = ConcurrentLinkedQueue<String>()

    fun addPendingNumber(number: String) {
        if (number.isNotEmpty() && !pending.contains(number)) pending.add(number)
    }

    /** The pending numbers, oldest first; they are no longer pending. */
    fun takePendingNumbers(): List<String> = generateSequence { pending.poll() }.toList()
}
