package com.galvanor.scid.data.exception;

/**
 * A load that failed because the network could not be reached (items mark a network failure).
 */
public class ScidNetworkException extends Exception {
    public ScidNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
