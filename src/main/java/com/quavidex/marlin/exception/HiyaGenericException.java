package com.quavidex.marlin.exception;

import com.quavidex.api.data.LibApiConstants;

/**
 * Starts with the UNDEFINED action and UNKNOWN_ERROR until changed.
 */
public class HiyaGenericException extends RuntimeException {
    private LibApiConstants.ApiAction action = LibApiConstants.GENERIC_ACTIONS.UNDEFINED;

    private ApiErrorType errorType = ApiErrorType.UNKNOWN_ERROR;

    public HiyaGenericException() {
    }

    public HiyaGenericException(LibApiConstants.ApiAction action, String message, ApiErrorType errorType) {
        super(message);
        this.action = action;
        this.errorType = errorType;
    }
}
