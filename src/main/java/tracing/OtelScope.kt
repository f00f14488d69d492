/*
 * Adapts an OpenTelemetry Scope to TraceScope, so that closing it closes the wrapped scope.
 */
package tracing

import io.opentelemetry.context.Scope

class OtelScope(private val scope: Scope) : TraceScope {
    override fun close() {
        scope.close()
    }
}
