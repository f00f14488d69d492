package traceconfig

import app.tracing.TraceTimeoutConfig
import com.quavidex.api.zipkin.interceptor.HeadersInfo
import com.quavidex.api.zipkin.interceptor.TracingEnableState

/**
 * What call tracing is set up from: the trace timeout, the client headers, the product name,
 * whether tracing is on and where traces are sent.
 */
interface TraceTimeoutProvider {
    fun getTimeoutProfile(): TraceTimeoutConfig
    fun getHeadersInfo(): HeadersInfo
    fun getProductName(): String
    fun getTracingEnableState(): TracingEnableState
    fun getTracingUrl(): String
}
