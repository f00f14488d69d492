/*
 * Holds one merged call-log row. The val fields fix the call's identity, number, type and timing.
 * The var fields hold screening, voicemail, display and reputation data, and can be set after
 * construction.
 */
package app.calllog3

/**
 * Equality and hashCode cover the var fields too, so changing one changes how the object compares.
 */
data class CompositeCallLog(
    val id: Int,
    val nativeCallId: Int?,
    val screenedCallId: String?,
    val phoneNumber: String,
    val countryIso: String,
    val duration: Int,
    val type: Int,
    val date: Long,

    var callReason: String?,

    var screenedCallType: String?,

    var voicemailTranscription: String?,

    var voicemailDuration: Int?,

    var voicemailPlayed: Boolean?,

    var voicemailEncryptionIv: String?,

    var voicemailEncryptionSecret: String?,

    var displayName: String?,

    var displayDetail: String?,

    var displayDescription: String?,

    var displayCategoryName: String?,

    var displayLocation: String?,

    var reputation: String?,

    var imageUrl: String?,

    var entityType: String?,

    var lineType: String?,

    var lineTypeId: String?,

    var verified: Boolean?
)
