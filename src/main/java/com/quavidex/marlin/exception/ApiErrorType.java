/*
 * Maps numeric error codes to error types. Codes 400 to 500 are HTTP statuses; codes of 1000 and
 * above are internal codes outside the HTTP range. get falls back to a range-based type for
 * unlisted codes.
 */
package com.quavidex.marlin.exception;

import android.util.SparseArray;

import app.logging.Logger2;

public enum ApiErrorType {
    TIMEOUT(408),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    SYSTEM_ERROR(500),
    // Internal errors
    UNKNOWN_ERROR(1000),
    NETWORK_ERROR(1001),
    IMPOSSIBLE_ERROR(1002);

    /**
     * Filled once in the static block below, which runs only after every constant has been
     * constructed, so each code is present when get is first called.
     */
    private static final SparseArray<ApiErrorType> lookup = new SparseArray<>();

    static {
        for (ApiErrorType theType : ApiErrorType.values()) {
            lookup.put(theType.getErrorCodeCode(), theType);
        }
    }

    private int errorCodeCode;

    public int getErrorCodeCode() {
        return errorCodeCode;
    }

    ApiErrorType(int errorCodeCode) {
        this.errorCodeCode = errorCodeCode;
    }

    /**
     * Example: 404 is not listed, so it is logged and returns BAD_REQUEST. 503 gives SYSTEM_ERROR,
     * 302 gives UNKNOWN_ERROR, and 401 is found directly.
     */
    public static ApiErrorType get(int errorCode) {
        if (lookup.get(errorCode) != null) {
            return lookup.get(errorCode);
        } else {
            // A new HiyaGenericException is passed to the logger only to report the unknown code;
            // it is not thrown.
            Logger2.log(new HiyaGenericException(), "Unrecognized Http Status code: %d", errorCode);
            if (errorCode >= 400 && errorCode < 500) {
                return ApiErrorType.BAD_REQUEST;
            } else if (errorCode >= 500 && errorCode < 600) {
                return ApiErrorType.SYSTEM_ERROR;
            }
            return ApiErrorType.UNKNOWN_ERROR;
        }
    }
}
