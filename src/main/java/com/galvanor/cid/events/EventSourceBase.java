package com.galvanor.cid.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A named event its listeners hear each time it fires. */
public class EventSourceBase<T> {
    public interface EventListener<T> {
        void onEvent(EventBase<T> event) throws Exception;
    }

    public interface ObjectEventListener extends EventListener<Object> {
    }

    private final List<EventListener<? super T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EventListener<? super T> listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(EventListener<? super T> listener) {
        listeners.remove(listener);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fire(T value) {
        EventBase<T> event = new EventBase<>(this, value);
        for (EventListener listener : listeners) {
            try {
                listener.onEvent(event);
            } catch (Exception e) {
                android.util.Log.w("CidEvents", "listener failed", e);
            }
        }
    }
}
