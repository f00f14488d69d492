/*
 * Declares a span's start and stop lifecycle, with extra spans ended alongside it.
 */
package tracing

interface SpanLifecycle {
    val span: TelemetrySpan
    fun addPendingSpan(span: TelemetrySpan)
    fun start()
    fun stop()
}
