/*
 * Public access to SpanStatuses. create returns a shared cached status when the description is
 * null or empty and a new one otherwise, while the other three methods return the shared OK, ERROR
 * and UNSET instances.
 */
package app.trace;

public final class SpanStatusFactory {

    public static SpanStatus create(io.opentelemetry.api.trace.StatusCode statusCode, String description) {
        return SpanStatuses.forStatus(statusCode, description);
    }

    public static SpanStatus statusError() {
        return SpanStatuses.error;
    }

    public static SpanStatus statusOk() {
        return SpanStatuses.ok;
    }

    public static SpanStatus statusUnset() {
        return SpanStatuses.unset;
    }
}
