package tracing

import io.opentelemetry.api.trace.Span
import io.opentelemetry.context.Context

/**
 * A Tracer over an OpenTelemetry tracer. The root span is created on the first newEvent or
 * markEvent after finish(); events become its children.
 */
class OtelTracer(
    private val tracer: io.opentelemetry.api.trace.Tracer,
    private val spanLifecycleFactory: (TelemetrySpan) -> SpanLifecycle
) : Tracer {

    private var root: SpanLifecycle? = null

    @Synchronized
    private fun rootSpan(): TelemetrySpan =
        root?.span ?: spanLifecycleFactory(OtelTelemetrySpan(tracer.spanBuilder(ROOT_SPAN).startSpan())).also {
            it.start()
            root = it
        }.span

    override fun startSpan(name: String, parent: TelemetrySpan): TelemetrySpan =
        OtelTelemetrySpan(tracer.spanBuilder(name).setParent(Context.current().with(parent.span)).startSpan())

    /** The event's span is ended by send(), or by finish() when it was never sent. */
    @Synchronized
    override fun newEvent(name: String): TelemetrySpan {
        val parent = rootSpan()
        return startSpan(name, parent).also { root?.addPendingSpan(it) }
    }

    override fun markEvent(name: String) {
        rootSpan().span.addEvent(name)
    }

    @Synchronized
    override fun isActive(): Boolean = root != null

    @Synchronized
    override fun finish() {
        root?.stop()
        root = null
    }

    private companion object {
        const val ROOT_SPAN = "call"
    }
}
