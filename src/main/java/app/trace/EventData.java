package app.trace;

import app.common.AttributeSet;

/**
 * Read-only view of a span event: name, epoch-nanosecond time and attributes.
 */
public interface EventData {
     AttributeSet getAttributes();

     long getEpochNanos();

     int getTotalAttributeCount();

     String getName();
}
