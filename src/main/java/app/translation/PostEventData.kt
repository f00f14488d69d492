/*
 * Carries the same event fields as EventData plus duration, termination, call disposition and
 * profile tag, and here the verification status is non-null.
 */
package app.translation

import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.EventType
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus

data class PostEventData(
    val type: EventType,
    val direction: EventDirection,
    val phoneNumber: String,
    val countryHint: String,
    val duration: Int,
    val termination: Termination,
    val callDisposition: com.quavidex.client.model.CallDisposition,
    val isContact: Boolean,
    val timeStamp: Long,
    val profileTag: String,
    val verificationStatus: VerificationStatus
)
