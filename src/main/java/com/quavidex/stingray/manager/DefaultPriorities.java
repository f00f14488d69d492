/*
 * Hands back the one shared three-element Integer array on every call, not a copy.
 */
package com.quavidex.stingray.manager;

public final class DefaultPriorities {
    private static final Integer[] VALUES = {3, 1, 2};

    public static final Integer[] getValues() {
        return VALUES;
    }
}
