package com.quavidex.client.callerid.ui.model

import androidx.annotation.Keep

import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus

/**
 * Data for call event.
 */
@Keep
data class CallEventInfo(
        val profileTag: String,
        val direction: EventDirection,
        val isContact: Boolean,
        val callDisposition: CallDisposition,
        val termination: Termination,
        val phone: PhoneNumber,
        val timestamp: Long,
        val verificationStatus: VerificationStatus,
        val sendAttempt: Int,
        val clientTag: Map<String, String>)
