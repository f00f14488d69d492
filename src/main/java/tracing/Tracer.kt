package tracing

/**
 * Traces one call: the call's root span is opened by the first event or mark and closed by
 * finish(); startSpan opens a child of the given span.
 */
interface Tracer {
    fun startSpan(name: String, parent: TelemetrySpan): TelemetrySpan
    fun newEvent(name: String): TelemetrySpan
    fun markEvent(name: String)
    fun isActive(): Boolean
    fun finish()
}
