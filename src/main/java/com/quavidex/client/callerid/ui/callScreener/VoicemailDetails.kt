/*
 * Pairs a voicemail's media file with its transcription, which may be null.
 */
package com.quavidex.client.callerid.ui.callScreener

import java.io.File

data class VoicemailDetails(
    val transcription: String?,
    val media: File
)
