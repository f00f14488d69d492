/*
 * OkHttp interceptor that copies each outgoing request, applies the headers derived from
 * headersInfo to the copy, and passes that copy on through the chain.
 */
package com.quavidex.api.zipkin.interceptor

import com.quavidex.api.zipkin.util.headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadersInterceptor(private val headersInfo: HeadersInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        requestBuilder.headers(headersInfo)
        return chain.proceed(requestBuilder.build())
    }
}
