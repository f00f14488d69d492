/*
 * Returns trace-less TraceWrappers, so starting, stopping and metric calls do nothing.
 */
package app.callerid3

class NoOpTraceFactory : TraceFactory {
    override fun createTrace(name: String): PerfTrace {
        return TraceWrapper(null)
    }
}
