package com.quavidex.api.zipkin.reporter

import okhttp3.OkHttpClient

/**
 * Sends finished call traces to the tracing endpoint over the app's HTTP client.
 */
class ZipkinCustomHiyaSender private constructor(
    val endpoint: String,
    val client: OkHttpClient
) {
    companion object {
        @JvmStatic
        fun create(endpoint: String, clientBuilder: OkHttpClient.Builder): ZipkinCustomHiyaSender =
            ZipkinCustomHiyaSender(endpoint, clientBuilder.build())
    }
}
