package tracing

/**
 * Call start() before stop(); the implementation opens its scope in start().
 */
interface SpanLifecycle {
    val span: HttpRequestBuilder
    fun addPendingSpan(span: HttpRequestBuilder)
    fun start()
    fun stop()
}
