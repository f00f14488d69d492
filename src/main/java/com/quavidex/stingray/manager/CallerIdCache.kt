/*
 * Keeps caller IDs in memory keyed by the exact number string; a miss returns null and a repeated
 * put replaces the entry.
 */
package com.quavidex.stingray.manager

import com.quavidex.client.model.CallerId
import java.util.HashMap

class CallerIdCache {

    private val callerIds = HashMap<String, CallerId>()

    fun clear() {
        callerIds.clear()
    }

    fun getCallerId(number: String): CallerId? {
        return callerIds[number]
    }

    fun putCallerId(number: String, callerId: CallerId) {
        callerIds[number] = callerId
    }
}
