package com.galvanor.scid.ui.blocking;

/**
 * Receives every key, including paste and back; implementations decide what each one does.
 */
public interface DialPadKeyListener {
    void onKeyPressed(DialPadKey key);

    void onKeyLongPressed(DialPadKey key);
}
