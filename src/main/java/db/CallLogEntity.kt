package db

/**
 * A row of call_logs: a call from the system call log or a screened call, with its voicemail.
 */
data class CallLogEntity(
    val id: Int = 0,
    val nativeCallId: Int? = null,
    val screenedCallId: String? = null,
    val phoneNumber: String,
    val type: Int,
    val countryIso: String,
    val date: Long,
    val duration: Int,
    val callReason: String? = null,
    val screenedCallType: String? = null,
    val voicemailTranscription: String? = null,
    val voicemailDuration: Int? = null,
    val voicemailPlayed: Boolean? = null,
    val encryptionIv: String? = null,
    val encryptionSecret: String? = null
)
