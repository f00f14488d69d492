package com.galvanor.scid.ui.blocking;

/**
 * Receives every key, including paste and back; implementations decide what each one does.
 */
public interface DialPadAdapter$DialPadKeyListener {
    void onKeyPressed(DialPadAdapter$DialPadKey key);

    void onKeyLongPressed(DialPadAdapter$DialPadKey key);
}
