package com.quavidex.client.callerid.ui.callScreener

import app.settings.CallLogsResponse
import app.settings.DeleteRequest
import app.settings.GetRecordingResponse
import app.settings.UpdateUserSettingsRequest
import app.settings.VoipAccessToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The call screener's REST endpoints, all under the user's phone number.
 */
interface CallScreenerApi {

    @HTTP(method = "DELETE", path = "users/{phoneNumber}/recordings", hasBody = true)
    suspend fun deleteCallRecordings(@Path("phoneNumber") phoneNumber: String, @Body calls: DeleteRequest): Response<Unit>

    @HTTP(method = "DELETE", path = "users/{phoneNumber}/calls", hasBody = true)
    suspend fun deleteCalls(@Path("phoneNumber") phoneNumber: String, @Body calls: DeleteRequest): Response<Unit>

    @DELETE("users/{phoneNumber}/greeting")
    suspend fun deleteVoicemailGreeting(@Path("phoneNumber") phoneNumber: String): Response<Unit>

    @GET("users/{phoneNumber}/recordings/{recordingId}")
    suspend fun getCallRecording(@Path("phoneNumber") phoneNumber: String, @Path("recordingId") recordingId: String): Response<GetRecordingResponse>

    @GET("users/{phoneNumber}/calls")
    suspend fun getCalls(@Path("phoneNumber") phoneNumber: String): Response<CallLogsResponse>

    @GET("users/{phoneNumber}/voip-token")
    suspend fun getVoipAccessToken(@Path("phoneNumber") phoneNumber: String): Response<VoipAccessToken>

    @PUT("users/{phoneNumber}/settings")
    suspend fun updateUserSettings(@Path("phoneNumber") phoneNumber: String, @Body calls: UpdateUserSettingsRequest): Response<Unit>

    @PUT("users/{phoneNumber}/greeting")
    suspend fun uploadVoicemailGreeting(
        @Path("phoneNumber") phoneNumber: String,
        @Body voiceMailGreeting: RequestBody,
        @Query("mimeType") mimeType: String
    ): Response<Unit>

    @POST("users/{phoneNumber}/voicemails/read")
    suspend fun markVoicemailsRead(@Path("phoneNumber") phoneNumber: String, @Body calls: DeleteRequest): Response<Unit>

    @Streaming
    @GET
    suspend fun downloadRecording(@Url url: String): Response<ResponseBody>
}
