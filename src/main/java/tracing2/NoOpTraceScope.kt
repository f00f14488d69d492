package tracing2

import tracing.TraceScope

/**
 * The scope of a span that records nothing; closing it does nothing.
 */
class NoOpTraceScope : TraceScope {
    override fun close() {}
}
