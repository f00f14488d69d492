/*
 * Read-only view of a named, timed trace event with its attributes and attribute count.
 */
package app.trace;

import io.opentelemetry.api.common.Attributes;

public interface EventData {
     Attributes getAttributes();

     long getEpochNanos();

     int getTotalAttributeCount();

     String getName();
}
