package com.galvanor.scid.data.listeners;

import java.util.Collection;
import java.util.Map;

/** Hears that callers (scids) were added, changed, removed or renumbered. */
public interface ScidChangeListener {
    default void onScidsChanged(ScidsChangedEvent event) {
    }

    default void onScidsChangedDone(ScidsChangedEvent event) {
    }

    default void onScidsAdded(ScidsChangedEvent event) {
    }

    default void onScidsRemoved(ScidsChangedEvent event) {
    }

    default void onScidsRenamed(ScidsChangedEvent event) {
    }

    default void onScidsDeleted(ScidsChangedEvent event) {
    }

    default void onScidsReMapped(ScidsChangedEvent event) {
    }

    default void onScidsUpdated(ScidsChangedEvent event) {
    }

    default void onScidsInserted(ScidsChangedEvent event) {
    }

    class ScidsChangedEvent extends DataEvent {
        public final Collection<Long> scidIds;
        /** Old id to new id, for callers merged or renumbered. */
        public Map<Long, Long> idMap;
        public Collection<Long> renamedIds;
        public Collection<Long> remappedIds;
        /** Old id to new id as text, as the screens carry caller ids. */
        public Map<String, String> scidMapping;

        public ScidsChangedEvent(Collection<Long> scidIds) {
            super("ScidsChangedEvent");
            this.scidIds = scidIds;
        }

        public boolean affectsAll() {
            return scidIds == null;
        }

        public boolean isFor(String scidId) {
            return scidId != null && affects(Long.parseLong(scidId));
        }

        public boolean affects(long scidId) {
            return scidIds == null || scidIds.contains(scidId);
        }

        /** Old scid ids mapped to the new ones they were merged into. */
        public Map<Long, Long> changedIds;

        public boolean containsScid(long scidId) {
            return affects(scidId);
        }
    }

}
