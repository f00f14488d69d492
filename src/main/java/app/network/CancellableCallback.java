/*
 * Forwards results to a wrapped handler until cancel is called. After cancellation, or when the
 * handler is null, results are only logged: errors at error level and successes as a warning.
 * Dropped outcomes therefore still leave a trace in the log.
 */
package app.network;

import android.util.Log;

public class CancellableCallback<T> extends ResultHandler<T> {

  private boolean cancelled;
  private final ResultHandler<T> delegate;

  public CancellableCallback(ResultHandler<T> delegate) {
    this.delegate = delegate;
    this.cancelled = false;
  }

  public static <T> CancellableCallback<T> of(ResultHandler<T> delegate) {
    return new CancellableCallback<>(delegate);
  }

  /**
   * Cancellation is one-way; nothing resets the flag, so delivery cannot resume.
   */
  public void cancel() {
    this.cancelled = true;
  }

  @Override
  public void onError(ApiError error) {
    if (!cancelled && delegate != null) {
      delegate.onError(error);
    } else {
      Log.e("SafeZendeskCallback", String.valueOf(error));
    }
  }

  @Override
  public void onSuccess(T t) {
    if (!cancelled && delegate != null) {
      delegate.onSuccess(t);
    } else {
      Log.w("SafeZendeskCallback", "Operation was a success but callback is null or was cancelled");
    }
  }

}
