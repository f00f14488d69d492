/*
 * Holds a value that can be taken once: the first take() returns it and every later call returns
 * null.
 */
package com.quavidex.client.callerid.ui.utils;

public class OneShot<T> {

    private final T value;
    private boolean consumed = false;

    public OneShot(T value) {
        this.value = value;
    }

    public final T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
