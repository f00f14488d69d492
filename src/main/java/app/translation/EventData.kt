/*
 * One phone event: type, direction, number, country hint, timestamp, contact flag and optional
 * verification status.
 */
package app.translation

import com.quavidex.client.model.VerificationStatus

data class EventData(
    val isContact: Boolean,
    val type: com.quavidex.client.model.EventType,
    val direction: com.quavidex.client.model.EventDirection,
    val phoneNumber: String,
    val countryHint: String,
    val timeStamp: Long,
    val verificationStatus: VerificationStatus?
)
