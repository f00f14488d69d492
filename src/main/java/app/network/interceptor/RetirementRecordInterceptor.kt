package app.network.interceptor

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

class RetirementRecordInterceptor(
    private val sharedPreferences: SharedPreferences,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is sent first because what gets recorded depends on the response code.
        val response = chain.proceed(chain.request())

        val key = "exp${chain.request().url.encodedPath}"

        // Only the first 410 time is kept, so repeated 410s don't push back the seven-day window;
        // any other code clears the entry.
        when {
            // if we didn't get a 410, remove this entry from sharedPreferences
            response.code != 410 && sharedPreferences.contains(key) -> sharedPreferences.edit().remove(key)
                .apply()

            // if we did get a 410 and this endpoint doesn't exist in sharedPreferences, record the time we first saw 410
            response.code == 410 && !sharedPreferences.contains(key) -> {
                sharedPreferences.edit().putLong(key, System.currentTimeMillis()).apply()
            }
        }
        return response
    }

}
