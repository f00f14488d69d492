/*
 * Follows HTTP 307 redirects inside the interceptor and stores each target in SharedPreferences
 * under its source URL. While the cache is fresh, later requests to that URL go straight to the
 * target. Freshness is one max-age and one receive time shared by every cached URL, so each new
 * cache write resets the expiry for all entries. A lookup that finds a stale entry deletes it.
 */
package hiya.api.network

import android.content.SharedPreferences

import java.io.IOException
import java.net.ProtocolException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RedirectCacheInterceptor(
    private val sharedPreferences: SharedPreferences
) : Interceptor {
    /**
     * Similar to CacheControl handling, but for redirects
     */
    private val expiryTime: Long
        get() : Long {
            // Example: a 307 received at 1,000,000 ms with max-age 60 expires at 1,060,000 ms.
            // With both keys missing the expiry is 0, so no entry is fresh.
            return sharedPreferences.getLong(RECEIVED_REQUEST_TIME, 0) + sharedPreferences.getInt(MAX_AGE_307, 0) * 1000L
        }


    private fun rewriteRequest(request: Request): Request {
        val url = lookupRedirect(request.url.toString())
        return if (url.isNotEmpty()) {
            request.newBuilder().url(url).removeHeader("Host").build()
        } else {
            request
        }
    }

    private fun lookupRedirect(url: String): String {
        // Source URLs are stored as plain keys in the same preferences as the two timing keys.
        if (url.isNotEmpty() && sharedPreferences.contains(url) && System.currentTimeMillis() < expiryTime) {
            return sharedPreferences.getString(url, url) ?: ""
        }
        // Removing the shared timing keys drops the expiry to 0, so every other cached URL becomes
        // stale as well.
        if (url.isNotEmpty() && sharedPreferences.contains(url)) {
            val editor = sharedPreferences.edit()
            editor.remove(url)
            editor.remove(MAX_AGE_307)
            editor.remove(RECEIVED_REQUEST_TIME)
            editor.apply()
        }
        return ""
    }

    private fun isRedirect(response: Response): Boolean {
        return response.code == 307
    }

    private fun cacheRedirect(
        originalUrl: String,
        redirectValue: String,
        maxAge: Int,
        requestTime: Long
    ) {
        // maxAgeSeconds is -1 when the 307 has no max-age, so such redirects are followed but
        // never cached.
        if (originalUrl.isNotEmpty() && redirectValue.isNotEmpty() &&
            originalUrl != redirectValue &&
            maxAge > 0
        ) {
            val editor = sharedPreferences.edit()
            editor.putString(originalUrl, redirectValue)
            editor.putInt(MAX_AGE_307, maxAge)
            editor.putLong(RECEIVED_REQUEST_TIME, requestTime)
            editor.apply()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = rewriteRequest(chain.request())
        var redirectCount = 0
        val redirectRequests = mutableListOf<String>()
        redirectRequests.add(request.url.toString())
        var response = chain.proceed(request)
        while (isRedirect(response)) {
            if (response.header("Location").isNullOrEmpty()) {
                response.close()
                throw IOException("Redirect ${response.code} received but no location header found.")
            } else {
                cacheRedirect(
                    request.url.toString(),
                    response.header("Location")!!,
                    response.cacheControl.maxAgeSeconds,
                    response.receivedResponseAtMillis
                )
                redirectRequests.add(request.url.toString())
                // The fifth consecutive 307 throws here, so at most five requests go out per call.
                if (++redirectCount >= 5) {
                    response.close()
                    throw ProtocolException("Too many redirects: $redirectRequests")
                }
                // Removing Host keeps a header copied from the old request from travelling with
                // the new URL.
                request = request.newBuilder().url(response.header("Location")!!).removeHeader("Host").build()
                // The previous response is closed before the next proceed, so its connection is
                // released.
                response.close()
                response = chain.proceed(request)
            }
        }
        return response
    }

    companion object {
        private const val MAX_AGE_307 = "307_Max_age"
        private const val RECEIVED_REQUEST_TIME = "Received_request_time"
    }
}
