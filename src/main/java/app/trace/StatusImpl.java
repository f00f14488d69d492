package app.trace;

import io.opentelemetry.api.trace.StatusCode;

/**
 * A span's status: its code and the description given with it.
 */
final class StatusImpl implements SpanStatus {
    private final StatusCode statusCode;
    private final String description;

    StatusImpl(StatusCode statusCode, String description) {
        this.statusCode = statusCode;
        this.description = description;
    }

    @Override
    public StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
