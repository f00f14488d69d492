/*
 * Logging interface with debug, warn and error levels, each taking a tag and a message.
 */
package app.util;

public interface Logger2 {

    void debug(final String tag, final String message);

    void error(final String tag, final String message, final Throwable throwable);

    void warn(final String tag, final String message);
}
