package logging;

/**
 * The listener the UI module hands out for garbage-collection logging.
 */
public interface GeeLogger {
}
