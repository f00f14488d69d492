package telemetry

import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.sdk.trace.SdkTracerProvider
import traceconfig.TraceTimeoutProvider
import tracing.OtelTracer
import tracing.SpanLifecycleImpl
import tracing.Tracer

/**
 * Provides the call Tracer. Spans are recorded only while tracing is enabled (a tracing endpoint
 * is configured); otherwise every span is a no-op.
 */
class TracingModule(private val traceTimeoutProvider: TraceTimeoutProvider) {

    fun provideTracer(): Tracer {
        val openTelemetry = if (traceTimeoutProvider.getTracingEnableState().isEnabled()) {
            io.opentelemetry.sdk.OpenTelemetrySdk.builder()
                .setTracerProvider(SdkTracerProvider.builder().build())
                .build()
        } else {
            OpenTelemetry.noop()
        }
        val headersInfo = traceTimeoutProvider.getHeadersInfo()
        return OtelTracer(openTelemetry.getTracer(traceTimeoutProvider.getProductName())) { span ->
            SpanLifecycleImpl(span, headersInfo)
        }
    }
}
