package com.galvanor.cid.events;

/** One fired event: its source and the value it carries. */
public class EventBase<T> {
    private final EventSourceBase<T> source;
    private final T value;

    public EventBase(EventSourceBase<T> source, T value) {
        this.source = source;
        this.value = value;
    }

    public EventSourceBase<T> getSource() {
        return source;
    }

    public T getValue() {
        return value;
    }

    public T data() {
        return value;
    }
}
