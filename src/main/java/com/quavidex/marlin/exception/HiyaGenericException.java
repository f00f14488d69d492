/*
 * A runtime exception that reports both the failed ApiAction and an ApiErrorType through
 * ApiErrorProvider.
 */
package com.quavidex.marlin.exception;

import com.quavidex.api.data.LibApiConstants;

import errors.ApiErrorProvider;

public class HiyaGenericException extends RuntimeException implements ApiErrorProvider {
    private LibApiConstants.ApiAction action = LibApiConstants.GENERIC_ACTIONS.UNDEFINED;

    private ApiErrorType errorType = ApiErrorType.UNKNOWN_ERROR;

    /**
     * Leaves the defaults UNDEFINED and UNKNOWN_ERROR; ApiErrorType.get uses this form when it
     * logs.
     */
    public HiyaGenericException() {
    }

    public HiyaGenericException(LibApiConstants.ApiAction action, String message, ApiErrorType errorType) {
        super(message);
        this.action = action;
        this.errorType = errorType;
    }

    public LibApiConstants.ApiAction getAction() {
        return action;
    }

    @Override
    public ApiErrorType getErrorType() {
        return errorType;
    }
}
