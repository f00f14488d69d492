/*
 * Public entry point for creating EventData outside this package. It forwards the same arguments,
 * in the same order, to the package-private EventDataBase.create.
 */
package app.trace;

import io.opentelemetry.api.common.Attributes;

public final class EventDataFactory {

    public static EventData create(
            long epochNanos,
            String name,
            Attributes attributes,
            int totalAttributeCount) {
        return EventDataBase.create(epochNanos, name, attributes, totalAttributeCount);
    }
}
