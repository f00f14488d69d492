/*
 * Wraps one CallRecording, which may be null.
 */
package app.settings

data class GetRecordingResponse(
    val recording: CallRecording?
)
