/*
 * Abstract base for API errors whose equality and hash code depend only on the localized message.
 * Two instances with different subclasses or causes compare equal when their messages match.
 */
package com.quavidex.service.exception;

import android.text.TextUtils;

public abstract class HiyaApiException extends Exception {

    public HiyaApiException(String detailMessage) {
        super(detailMessage);
    }

    public HiyaApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null messages as equal, so two message-less exceptions are
        // equal.
        return this == o || (o instanceof HiyaApiException &&
                TextUtils.equals(this.getLocalizedMessage(), ((HiyaApiException) o).getLocalizedMessage()));
    }

    @Override
    public int hashCode() {
        String message = getLocalizedMessage();
        return message == null ? 0 : message.hashCode();
    }

}
