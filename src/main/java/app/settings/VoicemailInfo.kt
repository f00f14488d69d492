/*
 * Describes one voicemail by call id, duration, date and played flag; only the transcription is
 * nullable.
 */
package app.settings

data class VoicemailInfo(
    val callId: Int,
    val transcription: String?,
    val duration: Int,
    val date: Long,
    val isPlayed: Boolean
)
