package com.quavidex.client.callerid.ui.model

/**
 * Format of a screened call's recording and its MIME type.
 */
enum class AudioRecordingType(val mimeType: String) {
    MP3("audio/mpeg"),
    WAV("audio/wav")
}
