package com.quavidex.service.exception;

public class SetupIncompleteException extends HiyaApiException {

    public SetupIncompleteException(String detailMessage) {
        super(detailMessage);
    }

    public SetupIncompleteException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
