package com.galvanor.scid.data.listeners;

import java.util.Collection;

/** Hears that the device's call and text log changed. */
public interface LogListener {
    default void onLogAdded(LogChangedEvent event) {
    }

    default void onLogChanged(LogChangedEvent event) throws Exception {
    }

    default void onLogRemoved(LogChangedEvent event) {
    }

    default void onLogInserted(LogChangedEvent event) {
    }

    default void onLogUpdated(LogChangedEvent event) {
    }

    default void onLogCleared() {
    }

    default void onLogItemsAdded(LogChangedEvent event) throws Exception {
    }

    default void onLogItemChanged(LogChangedEvent event) {
    }

    class LogChangedEvent extends DataEvent {
        public final Collection<Long> logIds;

        public LogChangedEvent(Collection<Long> logIds) {
            super("LogChangedEvent");
            this.logIds = logIds;
        }

        public boolean contains(long logId) {
            return logIds == null || logIds.contains(logId);
        }

        public boolean affectsAll() {
            return logIds == null;
        }

        /** A change names log entries, not their callers: it affects a caller when it is of the whole log. */
        public boolean affects(String scidId) {
            return affectsAll();
        }
    }
}
