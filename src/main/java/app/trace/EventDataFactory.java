package app.trace;

import app.common.AttributeSet;

public final class EventDataFactory {

    /**
     * Public entry point; the implementing classes are package-private.
     */
    public static EventData create(
            long epochNanos,
            String name,
            AttributeSet attributes,
            int totalAttributeCount) {
        return EventDataBase.create(epochNanos, name, attributes, totalAttributeCount);
    }
}
