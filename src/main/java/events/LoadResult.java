package events;

/**
 * A failed load posted on the event bus for a screen's error handling; a() is its cause.
 */
public interface LoadResult {
    Throwable a();
}
