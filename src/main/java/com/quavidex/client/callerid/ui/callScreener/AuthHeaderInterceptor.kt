/*
 * Adds identity and signing headers to each outgoing request before it proceeds. Values come from
 * the shared screener info provider, and a fresh timestamp is signed by the encryption manager.
 */
package com.quavidex.client.callerid.ui.callScreener

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(
    private val encryptionManager: CallScreenerEncryptionManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val infoProvider = HiyaCallerIdUi.callScreenerInfoProvider

        val request = chain.request().newBuilder().apply {
            addHeader("App-Version-Code", infoProvider.productVersionCode)
            addHeader("User-Language", infoProvider.userLanguageTag)
            addHeader("Device-Platform", "android")
            addHeader("Api-Key", infoProvider.apiKey)
            // blockingFirst holds the calling thread until a token is emitted. It throws if the
            // observable completes without emitting, while the App Check token below falls back to
            // an empty string instead.
            addHeader("Firebase-Id-Token", infoProvider.accessToken.blockingFirst())
            addHeader("Firebase-App-Check-Token", infoProvider.firebaseAppCheckToken.blockingFirst(""))

            // One timestamp is both sent and signed, so the Timestamp and Signature headers always
            // describe the same value.
            val timestamp = encryptionManager.getTimestamp()
            addHeader("Timestamp", timestamp)
            addHeader("Signature", encryptionManager.sign(timestamp))
            addHeader("User-Public-Key", encryptionManager.getPublicKeyString())
        }.build()

        return chain.proceed(request)
    }
}
