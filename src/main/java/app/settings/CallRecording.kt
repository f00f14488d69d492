package app.settings

import com.quavidex.client.callerid.ui.model.TranscriptionStatus

/**
 * Equality covers all three fields. Transcription and duration may be null.
 */
data class CallRecording(
  val transcription: String?,
  val transcriptionStatus: TranscriptionStatus,
  val duration: String?
)
