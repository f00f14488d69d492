package app.settings

import com.quavidex.client.callerid.ui.model.TranscriptionStatus

/**
 * Equality covers all fields. Transcription and duration may be null; url is where the recording's
 * encrypted audio is downloaded from.
 */
data class CallRecording(
  val transcription: String?,
  val transcriptionStatus: TranscriptionStatus,
  val duration: String?,
  val url: String? = null
)
