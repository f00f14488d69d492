package com.galvanor.scid.data;

/** An error the data layer reports to the screen that is showing. */
public class ErrorInfo {
    public final String message;
    public final Exception exception;
    private boolean dismissActivity;

    public ErrorInfo(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }

    public void setDismissActivity(boolean dismiss) {
        dismissActivity = dismiss;
    }

    public boolean shouldDismissActivity() {
        return dismissActivity;
    }
}
