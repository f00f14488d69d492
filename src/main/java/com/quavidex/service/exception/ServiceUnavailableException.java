package com.quavidex.service.exception;

public class ServiceUnavailableException extends HiyaApiException {

    public ServiceUnavailableException(String detailMessage) {
        super(detailMessage);
    }

    public ServiceUnavailableException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
