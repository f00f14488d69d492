package com.quavidex.api.zipkin.interceptor

/**
 * Asked each time a trace would start, so tracing follows the current settings.
 */
fun interface TracingEnableState {
    fun isEnabled(): Boolean
}
