/*
 * Stores the four values of a trace event in final fields and compares instances by value.
 */
package app.trace;

import io.opentelemetry.api.common.Attributes;

import java.util.Objects;

final class ImmutableEventData extends EventDataBase {

    private final Attributes attributes;
    private final long epochNanos;
    private final String name;
    private final int totalAttributeCount;

    ImmutableEventData(
            String name,
            Attributes attributes,
            long epochNanos,
            int totalAttributeCount) {
        // A null name or null attributes fails here with a message; epochNanos and
        // totalAttributeCount are not range-checked.
        Objects.requireNonNull(name, "Null name");
        this.name = name;
        Objects.requireNonNull(attributes, "Null attributes");
        this.attributes = attributes;
        this.epochNanos = epochNanos;
        this.totalAttributeCount = totalAttributeCount;
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final long getEpochNanos() {
        return this.epochNanos;
    }

    @Override
    public final int getTotalAttributeCount() {
        return this.totalAttributeCount;
    }

    /**
     * Accepts any EventDataBase, not only this class, and compares all four values through the
     * getters.
     */
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventDataBase)) {
            return false;
        }
        EventData that = (EventDataBase) o;
        if (!this.name.equals(that.getName()) || !this.attributes.equals(that.getAttributes()) || this.epochNanos != that.getEpochNanos() || this.totalAttributeCount != that.getTotalAttributeCount()) {
            z = false;
        }
        return z;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Mixes name, attributes, epochNanos and totalAttributeCount in that order using the
     * multiplier 1000003, so instances that are equal hash alike. The long is folded to an int by
     * XOR of its high and low halves; for example, epochNanos (1L<<32)|5 folds to 1 ^ 5 = 4.
     */
    public final int hashCode() {
        long j = this.epochNanos;
        return ((((((1000003 * (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.attributes.hashCode())) ^ ((int) (j ^ (j >>> 32)))) * 1000003)) ^ this.totalAttributeCount));
    }

    public final String toString() {
        return "ImmutableEventData{name=" + this.name + ", attributes=" + this.attributes + ", epochNanos=" + this.epochNanos + ", totalAttributeCount=" + this.totalAttributeCount + "}";
    }
}
