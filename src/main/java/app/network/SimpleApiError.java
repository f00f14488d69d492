/*
 * Carries only a message string as an error. It reports no URL, status -1, neither an HTTP nor a
 * network failure, and returns the message as its body too.
 */
package app.network;

public class SimpleApiError implements ApiError{

  private final String message;

  public SimpleApiError(String s) {
    this.message = s;
  }

  @Override public String getContentType() {
    // A fixed plain-text type, since the body is just the message string.
    return "text/plain; charset=UTF8";
  }

  @Override public String getUrl() {
    return "";
  }

  @Override public int getStatusCode() {
    return -1;
  }

  @Override public String getMessage() {
    return message;
  }

  @Override public boolean isHttpError() {
    return false;
  }

  @Override public boolean isNetworkError() {
    return false;
  }

  @Override public String getErrorBody() {
    return message;
  }


}
