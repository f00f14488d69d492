/*
 * Runs one main span's lifecycle. Start ends any queued pending spans, adds client headers and
 * makes the span current. Stop ends pending spans again, ends the main span and then closes the
 * scope.
 */
package tracing

import app.headers.addClientHeaders
import com.quavidex.api.zipkin.interceptor.HeadersInfo

class SpanLifecycleImpl(
    override val span: TelemetrySpan,
    private val headersInfo: HeadersInfo,
) : SpanLifecycle {
    /**
     * Only start assigns this, so calling stop before start throws on the uninitialized lateinit.
     */
    private lateinit var scope: TraceScope
    private val pendingSpans: MutableList<TelemetrySpan> = mutableListOf()

    private fun endSpans(list: MutableList<TelemetrySpan>) {
        if (list.isNotEmpty()) {
            // iterate over a copy, the list is cleared afterwards
            val localList = list.toList()
            localList.forEach { span ->
                span.end()
            }
            list.clear()
        }
    }

    override fun addPendingSpan(span: TelemetrySpan) {
        pendingSpans.add(span)
    }

    override fun start() {
        endSpans(pendingSpans)
        span.addClientHeaders(headersInfo)
        scope = span.makeCurrent()
    }

    override fun stop() {
        endSpans(pendingSpans)
        span.end()
        scope.close()
    }
}
