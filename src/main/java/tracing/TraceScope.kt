/*
 * Closes a tracing context that a span made current.
 */
package tracing

interface TraceScope {
    fun close()
}
