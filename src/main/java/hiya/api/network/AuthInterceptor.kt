/*
 * Sets an "Authorization: Bearer <token>" header on each request. The stored preference token is
 * used when it is non-empty. Otherwise the call blocks on the provider's observable until it emits
 * its first non-empty token.
 */
package hiya.api.network

import app.hiya.TokenProvider

import com.google.common.base.Strings

import io.reactivex.rxjava3.core.Observable

import java.io.IOException
import java.io.Serializable

import okhttp3.Interceptor
import okhttp3.Response

import app.prefs.TokenPreferences

class AuthInterceptor(
    private val tokenPreferences: TokenPreferences,
    private val tokenProvider: TokenProvider
) : InterceptorContract {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()

        // nullToEmpty makes a null preference and an empty one both fall through to the provider.
        val accessToken = Strings.nullToEmpty(tokenPreferences.authenticationToken)
        val tokenSource = if (accessToken == "") {
            tokenProvider.accessToken.filter { s -> isNotEmpty(s) }
        } else {
            Observable.just(accessToken)
        }
        // A failed lookup is reported to the caller as an IOException
        val token: Serializable = try {
            // This blocks the calling thread. If the stream ends without a value, blockingFirst
            // throws, and that error is rethrown as an IOException.
            tokenSource.blockingFirst()
        } catch (e: Exception) {
            throw IOException(e)
        }
        requestBuilder.header("Authorization", "Bearer " + token)
        return chain.proceed(requestBuilder.build())
    }

    private fun isNotEmpty(s: String): Boolean {
        return s != ""
    }

}
