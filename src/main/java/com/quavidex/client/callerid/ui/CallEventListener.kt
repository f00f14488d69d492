package com.quavidex.client.callerid.ui

import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus

/**
 * Told by the call handling when a call is picked up and when it has ended.
 */
interface CallEventListener {

    fun onCallEnded(
        phoneNumber: PhoneNumber,
        direction: EventDirection,
        termination: Termination,
        createdTimestamp: Long,
        duringCall: Boolean,
        verificationStatus: VerificationStatus?
    )

    fun onCallPickup(phoneNumber: PhoneNumber, ringingTimestamp: Long)
}
