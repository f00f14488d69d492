/*
 * Supplies OpenTelemetry span and trace IDs from Kotlin's default random source, formatted as
 * lowercase hex by the API's SpanId and TraceId helpers.
 */
package app.tracing

import io.opentelemetry.api.trace.SpanId as SpanIdFormatter
import io.opentelemetry.api.trace.TraceId as TraceIdFormatter
import io.opentelemetry.sdk.trace.IdGenerator
import kotlin.random.Random

internal class RandomIdGenerator : IdGenerator {

    override fun generateSpanId(): String {
        val random = Random.Default
        var id = random.nextLong()
        // OpenTelemetry treats an all-zero ID as invalid, so the draw is repeated until it is
        // nonzero.
        while (id == 0L) {
            id = random.nextLong()
        }

        return SpanIdFormatter.fromLong(id)
    }

    override fun generateTraceId(): String {
        val random = Random.Default
        var idHi = random.nextLong()
        var idLo = random.nextLong()
        // A trace ID is only redrawn when both halves are zero. A single zero half still gives a
        // valid ID.
        while (idHi == 0L && idLo == 0L) {
            idHi = random.nextLong()
            idLo = random.nextLong()
        }

        return TraceIdFormatter.fromLongs(idHi, idLo)
    }
}
