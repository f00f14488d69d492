/*
 * OkHttp interceptor that adds a bearer Authorization header, built from the auth service's token,
 * to each request. The call fails with IOException when the token can't be read or is null or
 * empty.
 */
package app.network.interceptor

import app.auth.AuthService
import hiya.api.network.InterceptorContract
import com.google.common.base.Strings
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val authDao: AuthService
) : InterceptorContract {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = try {
            authDao.token
        } catch (ex: Exception) {
            // Any failure while reading the token is rethrown as IOException, so it surfaces as a
            // failure of the network call.
            throw IOException(ex)
        }
        if (Strings.isNullOrEmpty(token)) {
            throw IOException("Missing Access Token")
        }
        // header() replaces any Authorization header already on the request.
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        )
    }
}
