package com.galvanor.cid.events;

/** The cid screens' app-wide events. */
public final class CidEvents {
    /** The caller-ID settings changed (incoming or unknown-only). */
    public static final EventSourceBase<Boolean> callerIdSettingsChanged = new EventSourceBase<>();
    /** The frequent callers not yet on caller ID were loaded from the server. */
    public static final EventSourceBase<Object> callPlusPhoneInfosLoadedFromServer = new EventSourceBase<>();

    private CidEvents() {
    }
}
