/*
 * Assembles an OkHttp builder with the auth, header, unauthorized-retry and retry-after
 * interceptors, adding HTTP logging only in debug mode, and can turn a builder into a Zipkin
 * sender. The builder is returned unbuilt so callers can still configure it before building.
 */
package app.di3

import com.quavidex.api.zipkin.interceptor.HeadersInterceptor
import com.quavidex.api.zipkin.reporter.ZipkinCustomHiyaSender
import hiya.api.network.InterceptorContract as ApiInterceptorContract
import hiya.api.network.AuthRetryInterceptor
import hiya.api.network.RetryAfterInterceptor
import app.logging.LogManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientFactory {
    fun buildHttpClient(
        headersInterceptor: HeadersInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        hiyaApiAuthInterceptor: ApiInterceptorContract,
        hiyaUnauthorizedRequestHandlerInterceptor: AuthRetryInterceptor,
        retryAfterInterceptor: RetryAfterInterceptor
    ): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order added, so this order decides which one
        // sees the request first.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(hiyaApiAuthInterceptor)
            .addInterceptor(headersInterceptor)
            .addInterceptor(hiyaUnauthorizedRequestHandlerInterceptor)
            .addInterceptor(retryAfterInterceptor)

        if (LogManager.isDebug) {
            // Added last, the logger sees the request after every earlier interceptor has changed
            // it.
            okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)
        }
        return okHttpClientBuilder
    }

    fun createZipkinSender(
        endpoint: String,
        okHttpClient: OkHttpClient.Builder
    ): ZipkinCustomHiyaSender? {
        // An empty endpoint disables Zipkin reporting by returning null instead of a sender.
        return if (endpoint.isEmpty()) {
            null
        } else ZipkinCustomHiyaSender.create(
            endpoint,
            okHttpClient
        )
    }

    companion object
}
