/*
 * Hooks for deciding how a call is classified and handled. Every method has a default, so an
 * implementer overrides only what it needs. The defaults leave calls unblocked, unrejected and
 * with an empty CallDisposition.
 */
package com.quavidex.client.callerid.ui

import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallDisposition

interface CallDispositionHandler {
    fun resolveDisposition(number: PhoneNumber, callerId: CallerIdWithSource): CallDisposition =
        CallDisposition()

    fun defaultDisposition(number: PhoneNumber, isRinging: Boolean): CallDisposition =
        CallDisposition()

    fun onCallLogged(number: PhoneNumber, wasAnswered: Boolean) {
    }

    fun shouldReject(number: PhoneNumber, isRinging: Boolean, callerId: CallerIdWithSource): Boolean =
        false

    /**
     * Whether a call from [number] at [location] is left out of the call log as blocked.
     */
    fun shouldBlock(number: PhoneNumber, location: String, callerId: CallerIdWithSource): Boolean =
        false
}
