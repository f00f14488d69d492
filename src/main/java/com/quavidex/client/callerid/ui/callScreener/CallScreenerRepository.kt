/*
 * Wraps each call screener API request in makeApiCall so callers get a Result instead of a raw API
 * response. Each request except downloadRecording is keyed by the user's phone number, which is
 * read from HiyaCallerIdUi.callScreenerInfoProvider whenever a request is built. The repository
 * keeps no state besides the API, so its methods can be called in any order.
 */
package com.quavidex.client.callerid.ui.callScreener

import app.settings.CallLogsResponse
import app.settings.CallRecording
import app.settings.DeleteRequest
import app.settings.GetRecordingResponse
import app.settings.UpdateUserSettingsRequest
import app.settings.VoipAccessToken
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.AudioRecordingType
import com.quavidex.client.callerid.ui.utils.makeApiCall
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Holds no cached number or session, so a change in the provider's phone number shows up in the
 * next request without rebuilding the repository.
 */
class CallScreenerRepository(
    private val callScreenerApi: CallScreenerApi
) {

    // Remove multiple call recordings
    suspend fun deleteCallRecordings(windows: List<String>): Result<Unit> {
        return makeApiCall {
            // The list of identifiers goes into the DeleteRequest body unchanged, so an empty list
            // still sends a request.
            callScreenerApi.deleteCallRecordings(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber,
                calls = DeleteRequest(windows)
            )
        }
    }

    // Remove multiple calls
    suspend fun deleteCalls(windows: List<String>): Result<Unit> {
        return makeApiCall {
            // Uses the same DeleteRequest body as deleteCallRecordings but calls a different
            // endpoint on the API.
            callScreenerApi.deleteCalls(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber,
                calls = DeleteRequest(windows)
            )
        }
    }

    // Remove Voicemail Greeting
    suspend fun deleteVoicemailGreeting(): Result<Unit> {
        return makeApiCall {
            callScreenerApi.deleteVoicemailGreeting(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber
            )
        }
    }

    // Get call recording
    suspend fun getCallRecording(recordingId: String): Result<GetRecordingResponse> {
        return makeApiCall {
            callScreenerApi.getCallRecording(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber,
                recordingId = recordingId
            )
        }
    }

    // Get Calls
    suspend fun getCalls(): Result<CallLogsResponse> {
        return makeApiCall {
            callScreenerApi.getCalls(HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber)
        }
    }

    // Fetch voip access tokens
    suspend fun getVoipAccessToken(): Result<VoipAccessToken> {
        return makeApiCall {
            callScreenerApi.getVoipAccessToken(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber
            )
        }
    }


    // Update user settings
    suspend fun updateUserSettings(updateRequest: UpdateUserSettingsRequest): Result<Unit> {
        return makeApiCall {
            callScreenerApi.updateUserSettings(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber,
                calls = updateRequest
            )
        }
    }

    // Upload Voicemail Greeting
    suspend fun uploadVoicemailGreeting(audioRecordingType: AudioRecordingType, audioByteArray: ByteArray): Result<Unit> {
        return makeApiCall {
            // The body is built inside the makeApiCall block. toMediaTypeOrNull gives null for a
            // malformed mime string, which leaves the body with no content type. The mime string
            // is also passed on its own as mimeType.
            val formData = audioByteArray.toRequestBody(audioRecordingType.mimeType.toMediaTypeOrNull())
            callScreenerApi.uploadVoicemailGreeting(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber,
                voiceMailGreeting = formData,
                mimeType = audioRecordingType.mimeType
            )
        }
    }

    // Mark voicemails as listened to
    suspend fun markVoicemailsRead(ids: List<String>): Result<Unit> {
        return makeApiCall {
            // Reuses DeleteRequest only as a wrapper for the list of voicemail ids, even though
            // this marks them as read rather than deleting them.
            callScreenerApi.markVoicemailsRead(
                HiyaCallerIdUi.callScreenerInfoProvider.userPhoneNumber,
                calls = DeleteRequest(ids)
            )
        }
    }

    // Download the encrypted audio of a recording
    suspend fun downloadRecording(recording: CallRecording): Result<ResponseBody> {
        return makeApiCall {
            // A recording with no url sends an empty string instead of skipping the call. The
            // returned OkHttp ResponseBody is an open stream, and the caller must close it.
            callScreenerApi.downloadRecording(recording.url ?: "")
        }
    }
}
