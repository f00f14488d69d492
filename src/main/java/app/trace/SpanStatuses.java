/*
 * Builds SpanStatus values and caches one description-less instance per StatusCode, so callers
 * that give no description share it.
 */
package app.trace;

import io.opentelemetry.api.trace.StatusCode;

import java.util.EnumMap;

abstract class SpanStatuses implements SpanStatus {

    /**
     * These three are created before the static block runs, because static fields initialize in
     * source order; the block then reads them back through SpanStatusFactory.
     */
    static final SpanStatus ok = createStatus(StatusCode.OK, "");

    static final SpanStatus unset = createStatus(StatusCode.UNSET, "");

    static final SpanStatus error = createStatus(StatusCode.ERROR, "");

    /**
     * Holds one shared status per code. The static block fills it completely, and afterwards it is
     * only read.
     */
    static final EnumMap<StatusCode, SpanStatus> statusMap = new EnumMap<>(StatusCode.class);

    static {
        statusMap.put(StatusCode.UNSET, SpanStatusFactory.statusUnset());
        statusMap.put(StatusCode.OK, SpanStatusFactory.statusOk());
        statusMap.put(StatusCode.ERROR, SpanStatusFactory.statusError());
        // Cache a description-less status for every remaining code
        StatusCode[] statusCodes = StatusCode.values();
        int statusCodesSize = statusCodes.length;

        // Adds an entry for any StatusCode constant beyond the three mapped above; when those
        // three are the only constants, the loop adds nothing.
        for(int index = 0; index < statusCodesSize; ++index) {
            StatusCode statusCode = statusCodes[index];
            if (statusMap.get(statusCode) == null) {
                statusMap.put(statusCode, createStatus(statusCode, ""));
            }
        }

    }

    static SpanStatus forStatus(StatusCode statusCode, String description) {
        // A non-empty description yields a new status on each call. A null or empty one returns
        // the cached instance; for example, forStatus(ERROR, "") returns the same object as error.
        return description != null && !description.isEmpty() ? createStatus(statusCode, description) : statusMap.get(statusCode);
    }

    private static SpanStatus createStatus(StatusCode code, String description) {
        return new StatusImpl(code, description);
    }
}
