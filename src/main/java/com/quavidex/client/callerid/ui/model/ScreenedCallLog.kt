/*
 * Holds one screened call as an immutable value. The recording, event profile and encryption data
 * are null when absent.
 */
package com.quavidex.client.callerid.ui.model

import app.settings.CallEncryptionData
import app.settings.CallRecording
import app.settings.HiyaCallEventProfile

data class ScreenedCallLog (
        val id: String,
        val timestamp: Long,
        val callerNumber: String,
        val callReason: String,
        val type: ScreenedCallType,
        val duration: Int,
        val recording : CallRecording?,
        val hiyaCallEventProfile: HiyaCallEventProfile?,
        val recordingEncryptionData: CallEncryptionData?
){
        /**
         * Maps each entry to a string field name. Two entries are dotted paths into the recording.
         * The profile entry's name ends in JSON, unlike the hiyaCallEventProfile property.
         */
        enum class Fields(val fieldName : String) {
                ID ("id"),
                TIMESTAMP ("timestamp"),
                CALLER_NUMBER ("callerNumber"),
                CALL_REASON ("callReason"),
                TYPE ("type"),
                DURATION ("duration"),
                RECORDING ("recording"),
                RECORDING_TRANSCRIPTION ("recording.transcription"),
                RECORDING_DURATION ("recording.duration"),
                HIYA_CALL_EVENT_PROFILE_JSON ("hiyaCallEventProfileJSON")
        }
}
