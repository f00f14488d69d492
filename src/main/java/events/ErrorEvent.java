package events;

import com.quavidex.stingray.exception.PermissionErrorType;

/**
 * A load failure posted on the event bus: the class that failed, what it was doing, the cause and,
 * for a missing permission, which one.
 */
public class ErrorEvent implements LoadResult {
    private final PermissionErrorType permissionErrorType;
    private final Class<?> source;
    private final String message;
    private final Throwable throwable;

    public ErrorEvent(Class<?> source, String message, Throwable throwable) {
        this(null, source, message, throwable);
    }

    public ErrorEvent(PermissionErrorType permissionErrorType, Class<?> source, String message, Throwable throwable) {
        this.permissionErrorType = permissionErrorType;
        this.source = source;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public Throwable a() {
        return throwable;
    }
}
