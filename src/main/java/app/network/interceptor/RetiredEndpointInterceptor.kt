/*
 * OkHttp interceptor that blocks a request once its endpoint has a retirement time stored in
 * shared preferences, keyed as "exp" plus the encoded URL path, and seven days have passed since
 * that time. Otherwise the request goes ahead unchanged.
 */
package app.network.interceptor

import android.content.SharedPreferences
import com.quavidex.api.exception.v4.HiyaRetirementException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class RetiredEndpointInterceptor(
    private val sharedPreferences: SharedPreferences,
) : Interceptor {

    /**
     * Strips the three-character "exp" prefix, which gives back the encoded path for the
     * exception.
     */
    private fun removeExpPrefix(fullPreference: String) = fullPreference.substring(3)

    // A retired endpoint stays usable for 7 days after the recorded time.
    private fun isExpired(savedTime: Long): Boolean =
        System.currentTimeMillis() >= savedTime + TimeUnit.DAYS.toMillis(7)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val key = "exp${chain.request().url.encodedPath}"

        val savedTime = sharedPreferences.getLong(key, -1)
        // contains is checked first because the default of -1 plus seven days is far in the past,
        // so a missing key would otherwise count as expired.
        if (sharedPreferences.contains(key) && isExpired(savedTime)) {
            throw HiyaRetirementException(removeExpPrefix(key), "endpoint has been retired")
        }

        return chain.proceed(request)
    }

}
