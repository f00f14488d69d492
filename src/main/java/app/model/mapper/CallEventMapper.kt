/*
 * Converts call events between the translation-layer form, which holds enums, and the stored
 * record, which holds each enum as its name string. Writing stores each name, so a record written
 * here reads back to the same constants.
 */
package app.model.mapper

import app.translation.PostEventData
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.EventType
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus
import db.CallEventRecord

/**
 * Each enum is found by a case-sensitive match of the stored string against constant names, so a
 * string that differs only in case matches nothing and falls back to PHONE_CALL, INCOMING,
 * UNRECOGNIZED or NOT_VERIFIED.
 */
fun CallEventRecord.toCallEvent() = PostEventData(
    type = EventType.values().firstOrNull { type.equals(it.name) } ?: EventType.PHONE_CALL,
    direction = EventDirection.values().firstOrNull { direction.equals(it.name) } ?: EventDirection.INCOMING,
    phoneNumber = phoneNumber,
    countryHint = countryHint,
    callDisposition = callDisposition,
    termination = Termination.values().firstOrNull { termination.equals(it.name) }
            ?: Termination.UNRECOGNIZED,
    timeStamp = timeStamp,
    verificationStatus = VerificationStatus.values().firstOrNull { verificationStatus.equals(it.name) }
            ?: VerificationStatus.NOT_VERIFIED,
    duration = duration,
    isContact = isContact,
    profileTag = profileTag
)

fun PostEventData.toCallEventRecord() = CallEventRecord(
    type = type.name,
    direction = direction.name,
    phoneNumber = phoneNumber,
    countryHint = countryHint,
    callDisposition = callDisposition,
    termination = termination.name,
    timeStamp = timeStamp,
    verificationStatus = verificationStatus.name,
    duration = duration,
    isContact = isContact,
    profileTag = profileTag
)
