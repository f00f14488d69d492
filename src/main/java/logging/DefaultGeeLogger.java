package logging;

/**
 * The UI module's GeeLogger: it records nothing.
 */
public class DefaultGeeLogger implements GeeLogger {
}
