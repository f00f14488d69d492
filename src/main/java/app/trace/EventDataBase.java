/*
 * Package-private base for event data. Its static create builds an ImmutableEventData, reordering
 * the arguments so name comes first and epochNanos third.
 */
package app.trace;

import io.opentelemetry.api.common.Attributes;

abstract class EventDataBase implements EventData {

    static EventData create(
            long epochNanos,
            String name,
            Attributes attributes,
            int totalAttributeCount) {
        return new ImmutableEventData(name, attributes, epochNanos, totalAttributeCount);
    }
}
