/*
 * OkHttp interceptor that remembers rate-limited URL paths in SharedPreferences and refuses
 * further requests to them until the server's requested delay has passed. A 429 or 503 response
 * stores an expiration time keyed by the request's encoded path. Later requests to that path check
 * the stored time before reaching the network, and expired entries are removed. Because the key is
 * the path alone, requests that differ only in host or query share one entry.
 */
package hiya.api.network;

import android.content.SharedPreferences;

import com.google.common.base.Strings;
import com.quavidex.api.exception.HiyaTooManyRequestsException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryAfterInterceptor implements Interceptor {
    private final SharedPreferences prefs;

    public RetryAfterInterceptor(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Reads the delay in seconds; a missing or empty header falls back to 6.
     */
    private int parseRetryAfter(Response response) {
        String afterHeader = response.headers().get("Retry-After");
        if (!Strings.isNullOrEmpty(afterHeader)) {
            try {
                return Integer.parseInt(afterHeader);
            } catch (NumberFormatException e) {
                // Non-numeric values (such as an HTTP date) use the default delay.
            }
        }
        return 6;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl httpUrl = chain.request().url();
        String encodedPath = httpUrl.encodedPath();
        // A path that was rate limited stays blocked until its stored expiration time.
        if (this.prefs.contains(encodedPath)) {
            long entryTime = this.prefs.getLong(encodedPath, -1L);
            if (entryTime != -1 && entryTime > System.currentTimeMillis()) {
                throw new HiyaTooManyRequestsException(httpUrl.toString(), "Too many requests.");
            }
            // Reached when the stored time has passed or is -1, so the request goes ahead.
            this.prefs.edit().remove(encodedPath).apply();
        }
        Response response = chain.proceed(chain.request());
        // An empty path is never stored as a key.
        if ((response.code() == 429 || response.code() == 503) && !Strings.isNullOrEmpty(encodedPath)) {
            long nowTime = System.currentTimeMillis();
            // Retry-After "120" at time T stores T + 120000; the 1000L multiplier keeps the
            // product in long arithmetic.
            long expirationTime = nowTime + (parseRetryAfter(response) * 1000L);
            this.prefs.edit().putLong(encodedPath, expirationTime).apply();
        }
        return response;
    }
}
