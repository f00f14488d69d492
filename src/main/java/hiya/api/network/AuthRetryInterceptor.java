/*
 * OkHttp interceptor that answers an HTTP 401 by letting a shared static listener react to the
 * failure and then sending the same request once more. A per-instance counter limits nested
 * listener calls. A timestamp records when a retry against an AUTH host still failed, and the next
 * intercept call checks it before touching the network.
 */
package hiya.api.network;

import com.quavidex.api.di.provider.data.HiyaApiType;
import com.quavidex.api.exception.HiyaExcessiveAuthRequestsException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AuthConfig;
import app.hiya.ApiInfoProvider;
import app.logging.Logger2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthRetryInterceptor implements Interceptor {
    private static final String TAG;
    /**
     * Static, so one listener is shared by every instance of this interceptor.
     */
    private static AuthRetryListener retryListener;
    private final ApiInfoProvider apiConfig;
    /**
     * Zero means no block is active; otherwise it holds the time the failed retry's response
     * arrived.
     */
    private volatile long lastAuthFailureTime;
    private final AtomicInteger retryCount = new AtomicInteger(0);

    @FunctionalInterface
    public interface AuthRetryListener {
        void onRetry(String str, int i);
    }

    static {
        TAG = "j";
    }

    public AuthRetryInterceptor(ApiInfoProvider apiConfig) {
        this.apiConfig = apiConfig;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Without a listener, requests are refused for five seconds after a failed auth retry.
        if (retryListener == null && System.currentTimeMillis() < this.lastAuthFailureTime + TimeUnit.SECONDS.toMillis(5)) {
            throw new HiyaExcessiveAuthRequestsException(request.url().url().toString(), "Excessive auth requests");
        }
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            String str = TAG;
            Logger2.debugTag(str, "intercept Request is not successful");
            if (retryListener != null) {
                // The count is raised before onRetry and lowered after, so it tracks only listener
                // calls still running, for example a listener whose own requests pass back through
                // here; with four nested calls in progress, the next 401 is returned unchanged.
                if (this.retryCount.get() > 3) {
                    return response;
                }
                this.retryCount.incrementAndGet();
                retryListener.onRetry(response.body().string(), this.retryCount.get());
                this.retryCount.decrementAndGet();
            }
            // The first response is closed before the request is sent again.
            response.close();
            Response response2 = chain.proceed(request);
            AuthConfig authConfig = (AuthConfig) this.apiConfig.getApiConfigs().get(HiyaApiType.AUTH);
            // The block is cleared when no AUTH config exists, the host is not an auth host, or
            // the retry succeeded.
            if (authConfig == null || !authConfig.getHosts().contains(request.url().host()) || response2.isSuccessful()) {
                this.lastAuthFailureTime = 0;
            } else {
                this.lastAuthFailureTime = response2.receivedResponseAtMillis();
            }
            return response2;
        }
        return response;
    }
}
