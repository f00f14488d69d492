package config

/**
 * How long a call trace may stay open, in milliseconds.
 */
interface TraceTimeoutProvider {
    fun getTimeoutMillis(): Long
}
