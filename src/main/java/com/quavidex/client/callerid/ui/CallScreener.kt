/*
 * Screening hook whose default passes the given disposition straight through and asks for nothing
 * beyond it.
 */
package com.quavidex.client.callerid.ui

import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.VerificationStatus

interface CallScreener {
    /**
     * The defaults describe an ordinary call: not rejected or silenced, written to the call log
     * and shown in a notification.
     */
    data class CallScreenerResponse(
        val callDisposition: CallDisposition = CallDisposition(),
        val reject: Boolean = false,
        val silence: Boolean = false,
        val addToCallLog: Boolean = true,
        val notification: Boolean = true
    )

    /**
     * callerId may be null, and the default ignores it.
     */
    fun screenCall(
        number: PhoneNumber,
        callDisposition: CallDisposition,
        callerId: CallerIdWithSource?
    ): CallScreenerResponse = CallScreenerResponse(callDisposition)

    fun reportEvent(number: PhoneNumber, direction: EventDirection, verificationStatus: VerificationStatus) {
    }
}
