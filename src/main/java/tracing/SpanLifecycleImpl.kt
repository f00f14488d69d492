package tracing

import app.headers.addClientHeaders
import com.quavidex.api.zipkin.interceptor.HeadersInfo

class SpanLifecycleImpl(
    override val span: HttpRequestBuilder,
    private val headersInfo: HeadersInfo,
) : SpanLifecycle {
    /**
     * Set only by start(), so calling stop() first throws an uninitialized-property error.
     */
    private lateinit var scope: TraceScope
    private val pendingSpans: MutableList<HttpRequestBuilder> = mutableListOf()

    private fun endSpans(list: MutableList<HttpRequestBuilder>) {
        if (list.isNotEmpty()) {
            // iterate over a copy, the list is cleared afterwards
            val localList = list.toList()
            localList.forEach { span ->
                span.end()
            }
            list.clear()
        }
    }

    override fun addPendingSpan(span: HttpRequestBuilder) {
        pendingSpans.add(span)
    }

    override fun start() {
        // Spans queued before this point end first, so none outlive the start.
        endSpans(pendingSpans)
        span.addClientHeaders(headersInfo)
        scope = span.makeCurrent()
    }

    override fun stop() {
        // Order is pending spans, then this span, then its scope.
        endSpans(pendingSpans)
        span.end()
        scope.close()
    }
}
