/*
 * Dagger factory for the OkHttpClient that CallScreenerModule assembles from a Context, an
 * AuthHeaderInterceptor and a RetryInterceptor. All three are held as providers and pulled only
 * when get() runs, so building the client is deferred until something asks for it. The client then
 * becomes the second input CallScreenerApiFactory hands to provideCallScreenerApi.
 */
package app.di2;

import android.content.Context;

import com.quavidex.client.callerid.ui.callScreener.AuthHeaderInterceptor;
import com.quavidex.client.callerid.ui.callScreener.RetryInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final CallScreenerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
    private final Provider<RetryInterceptor> retryInterceptorProvider;

    public OkHttpClientFactory(CallScreenerModule module, Provider<Context> contextProvider, Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider, Provider<RetryInterceptor> retryInterceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
    }

    public static OkHttpClientFactory create(CallScreenerModule module, Provider<Context> contextProvider, Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider, Provider<RetryInterceptor> retryInterceptorProvider) {
        return new OkHttpClientFactory(module, contextProvider, authHeaderInterceptorProvider, retryInterceptorProvider);
    }

    /**
     * Argument order matches the module method: context, then the auth interceptor, then the retry
     * interceptor. A null client from the module throws NullPointerException.
     */
    public static OkHttpClient provideOkHttpClient(CallScreenerModule module, Context context, AuthHeaderInterceptor interceptor, RetryInterceptor retryInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(context, interceptor, retryInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Providers are resolved left to right, context first, before the module is called.
        return provideOkHttpClient(this.module, this.contextProvider.get(), this.authHeaderInterceptorProvider.get(), this.retryInterceptorProvider.get());
    }
}
