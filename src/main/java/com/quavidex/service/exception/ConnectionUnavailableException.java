package com.quavidex.service.exception;

public class ConnectionUnavailableException extends HiyaApiException {

    public ConnectionUnavailableException(String detailMessage) {
        super(detailMessage);
    }

    public ConnectionUnavailableException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
