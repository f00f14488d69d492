/*
 * Pairs an OpenTelemetry status code with a description string.
 */
package app.trace;

public interface SpanStatus {
    io.opentelemetry.api.trace.StatusCode getStatusCode();
    String getDescription();
}
