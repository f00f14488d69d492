package errors;

import com.quavidex.marlin.exception.ApiErrorType;

/**
 * A failure that knows which API error it stands for.
 */
public interface ApiErrorProvider {
    ApiErrorType getErrorType();
}
