package com.quavidex.service.exception;

public class ServiceConnectionException extends HiyaApiException {

    public ServiceConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public ServiceConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
