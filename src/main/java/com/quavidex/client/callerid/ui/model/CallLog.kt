package com.quavidex.client.callerid.ui.model

import com.quavidex.client.model.Termination

import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ReputationLevel

/**
 * One call of the call log: the OS call log's fields first, then what the screener and the
 * caller-ID lookup stored for it.
 */
data class CallLog(
    val callId: Int = 0,
    val phoneNumber: String,
    val duration: Int,
    val type: Type,
    val countryIso: String,
    val date: Long,
    val nativeCallId: Int? = null,
    val screenedCallId: String? = null,
    val callReason: String? = null,
    val screenedCallType: ScreenedCallType? = null,
    val voicemailTranscription: String? = null,
    val voicemailDurationInSeconds: Int? = null,
    val isVoicemailPlayed: Boolean? = null,
    val voicemailEncryptionIv: String? = null,
    val voicemailEncryptionSecret: String? = null,
    val displayCategoryName: String? = null,
    val displayName: String? = null,
    val displayDetail: String? = null,
    val displayDescription: String? = null,
    val locationGeocode: String? = null,
    val reputationLevel: ReputationLevel? = null,
    val photoUri: String? = null,
    val entityType: EntityType? = null,
    val lineTypeId: String? = null,
    val lineType: String? = null,
    val verified: Boolean = false,
    val isFromContacts: Boolean = false,
    val carrier: String? = null
) {

    /**
     * Call type; [value] is the OS call log's TYPE column (android.provider.CallLog.Calls).
     */
    enum class Type(val value: Int) {
        UNKNOWN(0),
        INCOMING(1),
        OUTGOING(2),
        MISSED(3),
        VOICEMAIL(4),
        REJECTED(5),
        BLOCKED(6),
        ANSWERED_EXTERNALLY(7);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Type = values().firstOrNull { it.value == value } ?: UNKNOWN

            @JvmStatic
            fun toEntityValue(type: Type): Int = type.value

            @JvmStatic
            fun toCallType(type: Type): Int = type.value
        }
    }
}

/**
 * How a call of this type ended: missed, rejected and blocked calls keep their outcome, every
 * other type ended normally.
 */
fun CallLog.Type.toTermination(): Termination = when (this) {
    CallLog.Type.MISSED -> Termination.MISSED
    CallLog.Type.REJECTED -> Termination.DECLINED
    CallLog.Type.BLOCKED -> Termination.BLOCKED
    CallLog.Type.UNKNOWN -> Termination.UNRECOGNIZED
    else -> Termination.OK
}
