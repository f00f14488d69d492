/*
 * Reports a trace timeout of 5000 ms when constructed with null; any value that is passed, zero or
 * negative included, is returned unchanged.
 */
package app.tracing

import config.TraceTimeoutProvider

class TraceTimeoutConfig(private val timeoutMillis: Long?) : TraceTimeoutProvider {

    override fun getTimeoutMillis(): Long {
        return timeoutMillis ?: 5_000L
    }
}
