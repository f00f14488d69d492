/*
 * Holds UI constants; FingerDirection records the axis of a finger movement, or none.
 */
package com.quavidex.stingray.ui;

public final class UiConstants {
    public enum FingerDirection {
        NONE,
        HORIZONTAL,
        VERTICAL
    }
}
