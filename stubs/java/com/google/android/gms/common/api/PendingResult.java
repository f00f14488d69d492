// Stand-in for Play services' PendingResult (not on Maven Central): a result that is already known and is handed to the callback at once.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
