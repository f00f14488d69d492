package com.quavidex.service.exception;

public class ExcessiveRequestsException extends HiyaApiException {

    public ExcessiveRequestsException(String detailMessage) {
        super(detailMessage);
    }

    public ExcessiveRequestsException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
