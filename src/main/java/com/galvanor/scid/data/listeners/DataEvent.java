package com.galvanor.scid.data.listeners;

import com.galvanor.scid.data.ErrorInfo;

/** An event the data layer sends its listeners: a name, and the error when it is one. */
public class DataEvent {
    private final String name;
    private ErrorInfo errorInfo;

    public DataEvent(String name) {
        this.name = name;
    }

    public DataEvent(String name, ErrorInfo errorInfo) {
        this.name = name;
        this.errorInfo = errorInfo;
    }

    public String getName() {
        return name;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
