package com.galvanor.scid.data;

import com.galvanor.scid.data.listeners.DataEvent;

/** Hears that the searchable contacts changed. */
public interface SearchContactsChangeListener {
    void onSearchTableUpdated(SearchEntryChangedEvent evt);

    void onSearchTableEntryDeleted(SearchEntryChangedEvent evt);

    class SearchEntryChangedEvent extends DataEvent {
        public SearchEntryChangedEvent() {
            super("SearchEntryChangedEvent");
        }
    }
}
