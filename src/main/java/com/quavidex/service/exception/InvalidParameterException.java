package com.quavidex.service.exception;

public class InvalidParameterException extends HiyaApiException {

    public InvalidParameterException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidParameterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
