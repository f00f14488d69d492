/*
 * Forwards start, stop and metric calls to a Firebase Performance Trace; when the trace is null,
 * as from NoOpTraceFactory, each call is skipped.
 */
package app.callerid3

import com.google.firebase.perf.metrics.Trace

class TraceWrapper(private val trace: Trace?) : PerfTrace {
    override fun incrementMetric(metricName: String, value: Long) {
        trace?.incrementMetric(metricName, value)
    }

    override fun putMetric(metricName: String, value: Long) {
        trace?.putMetric(metricName, value)
    }

    override fun start() {
        trace?.start()
    }

    override fun stop() {
        trace?.stop()
    }
}
