/*
 * Adapts a Retrofit callback to a ResultHandler. Transport failures become throwable-based errors,
 * and unsuccessful responses become response-based errors. Successful bodies pass through an
 * extractor before they reach the handler. With a null handler, every outcome is ignored.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback<E, F> implements Callback<E> {

  /**
   * A shared raw-typed identity extractor used by the one-argument constructor, so there the
   * handler receives the body unchanged.
   */
  protected static final Extractor defaultExtractor = new IdentityExtractor<>();
  private final ResultHandler<F> callback;
  private final Extractor<E, F> extractor;

  public ResultCallback(ResultHandler<F> callback) {
    this(callback, defaultExtractor);
  }

  public ResultCallback(ResultHandler<F> callback, Extractor<E, F> extractor) {
    this.callback = callback;
    this.extractor = extractor;
  }

  @Override public void onFailure(Call<E> call, Throwable t) {
    if (callback != null) {
      callback.onError(ApiErrorResult.fromThrowable(t));
    }
  }

  @Override public void onResponse(Call<E> call, Response<E> response) {
    if (callback != null) {
      if (response.isSuccessful()) {
        // A successful response can have a null body, for example with status 204, and the
        // extractor receives that null as it is.
        callback.onSuccess(extractor.extract(response.body()));
      } else {
        callback.onError(ApiErrorResult.fromResponse(response));
      }
    }
  }

  public interface Extractor<E, F> {
    F extract(E body);
  }

  static final class IdentityExtractor<E> implements Extractor<E, E> {
    @Override public E extract(E body) {
      return body;
    }
  }
}
