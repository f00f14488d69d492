package com.quavidex.service.exception;

public class UserPermissionException extends HiyaApiException {

    public UserPermissionException(String detailMessage) {
        super(detailMessage);
    }

    public UserPermissionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
