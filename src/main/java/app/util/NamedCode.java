package app.util;

/**
 * A name - code pair.
 */
public interface NamedCode {
    String getName();

    /**
     * Returns a boxed Integer, so callers must allow for null.
     */
    Integer getCode();
}
