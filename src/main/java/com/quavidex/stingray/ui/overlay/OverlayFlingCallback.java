package com.quavidex.stingray.ui.overlay;

/**
 * Told when the user flings the overlay in the direction its listener watches for.
 */
public interface OverlayFlingCallback {
    void onFlingDetected();
}
