/*
 * Wraps either a throwable from a failed call or an unsuccessful Retrofit response behind the
 * error interface. Each factory method sets one of cause and response. Each getter checks which
 * one is present and falls back to "" or -1 when the part it needs is missing.
 */
package app.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import retrofit2.Response;

import com.google.common.base.Strings;

public class ApiErrorResult implements ApiError{
  private Throwable cause;
  private Response response;

  private ApiErrorResult(Throwable cause) {
    this.cause = cause;
  }

  private ApiErrorResult(Response response) {
    this.response = response;
  }

  public static ApiErrorResult fromResponse(Response response) {
    return new ApiErrorResult(response);
  }

  public static ApiErrorResult fromThrowable(Throwable cause) {
    return new ApiErrorResult(cause);
  }

  @Override
  public String getContentType() {
    if (response != null && response.errorBody() != null
        && response.errorBody().contentType() != null) {
      return response.errorBody().contentType().toString();
    }
    return "";
  }

  @Override
  public String getUrl() {
    if (this.response != null && this.response.raw().request() != null && this.response.raw()
        .request()
        .url() != null) {
      return this.response.raw().request().url().toString();
    }
    return "";
  }

  @Override
  public int getStatusCode() {
    // Errors with no response, such as those built from a throwable, report -1.
    if (response != null) {
      return response.code();
    }
    return -1;
  }

  @Override
  public String getMessage() {
    // A cause takes precedence over the response. Otherwise the response's reason phrase is used,
    // or the numeric code when the phrase is empty: an empty phrase with code 404 yields "404".
    // With neither cause nor response the result is "".
    if (cause != null) {
      return cause.getMessage();
    }
    StringBuilder sb = new StringBuilder();
    if (this.response != null) {
      if (!Strings.isNullOrEmpty(response.message())) {
        sb.append(response.message());
      } else {
        sb.append(response.code());
      }
    }

    return sb.toString();
  }

  @Override
  public boolean isHttpError() {
    // True only for a response-based error whose status lies outside 200-299; errors built from a
    // throwable never count as HTTP errors.
    return cause == null && response != null && !response.isSuccessful();
  }

  @Override
  public boolean isNetworkError() {
    // Only IOException causes count, and the instanceof test alone is already false for a null
    // cause.
    return cause != null && cause instanceof IOException;
  }

  @Override
  public String getErrorBody() {
    if (this.response != null && this.response.errorBody() != null) {
      // Reads the whole error body and decodes it as UTF-8. The encoding is always supported, and
      // an IOException while reading yields "" instead of propagating.
      try {
        return new String(this.response.errorBody().bytes(), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new AssertionError("UTF-8 must be supported");
      } catch (IOException e) {
        // do nothing
      }
    }
    return "";
  }
}
