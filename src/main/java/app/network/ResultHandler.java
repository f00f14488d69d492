/*
 * Base for receivers of an asynchronous result; subclasses receive either onError with an ApiError
 * or onSuccess with the value.
 */
package app.network;

public abstract class ResultHandler<T> {

  public abstract void onError(ApiError error);

  public abstract void onSuccess(T t);

}
