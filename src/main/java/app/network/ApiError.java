/*
 * Describes a failed API call: status, message, URL, content type, raw error body, and whether it
 * was an HTTP or a network failure.
 */
package app.network;

public interface ApiError {

  String getContentType();

  String getUrl();

  int getStatusCode();

  String getMessage();

  boolean isHttpError();

  @Deprecated
  boolean isNetworkError();

  String getErrorBody();
}
