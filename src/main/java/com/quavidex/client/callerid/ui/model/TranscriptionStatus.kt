package com.quavidex.client.callerid.ui.model

/**
 * State of a voicemail recording's transcription.
 */
enum class TranscriptionStatus {
    TRANSCRIBING,
    TRANSCRIBED,
    NO_TRANSCRIPTION,
    FAILED
}
