package app.hiya;

/**
 * Timeouts in seconds; 0 means no limit.
 */
public interface TimeoutProfileProvider {
    long getCallTimeout();

    long getConnectTimeout();

    long getWriteTimeout();

    long getReadTimeout();
}
