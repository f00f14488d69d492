/*
 * Retries a request once when the first attempt throws or returns a response outside the 2xx
 * range.
 */
package com.quavidex.client.callerid.ui.callScreener

import app.logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var retryCount = 1
        // Up to two attempts; if none produced a response, one last unguarded attempt is made
        while (retryCount <= 2 && response?.isSuccessful != true) {
            try {
                response?.close()
                // Cleared before proceeding, so a closed response is never kept if this attempt
                // throws.
                response = null
                response = chain.proceed(request)
            } catch (e: Exception) {
                Logger2.errorWithThrowableFor(
                    this,
                    e,
                    "Api failed as retry count is $retryCount"
                )
            } finally {
                retryCount++
            }
        }
        // An unsuccessful second response is returned as is, and exceptions from this final call
        // propagate to the caller.
        return response ?: chain.proceed(request)
    }
}
