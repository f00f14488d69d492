/*
 * Stops a call before it is sent whenever NetworkUtil reports no connection, throwing the offline
 * error with an empty IOException as its cause. Otherwise the request is rebuilt from itself and
 * proceeds.
 */
package hiya.api.network

import android.content.Context

import com.quavidex.api.exception.HiyaRetrofitException

import device.NetworkUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class OfflineInterceptor(
    private val context: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkUtil.isNetworkConnected(context)) {
            throw HiyaRetrofitException.offlineError(IOException())
        }
        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }
}
