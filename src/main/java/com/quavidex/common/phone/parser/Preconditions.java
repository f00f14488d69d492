/*
 * Thin null check that delegates to Objects.requireNonNull and returns its argument.
 */
package com.quavidex.common.phone.parser;

import java.util.Objects;

public class Preconditions {
    public static <T> T checkNotNull(T obj, String msg)  {
        return Objects.requireNonNull(obj, msg);
    }
}
