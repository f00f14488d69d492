package app.di2;

import android.content.Context;

import com.quavidex.client.callerid.ui.callScreener.AuthHeaderInterceptor;
import com.quavidex.client.callerid.ui.callScreener.RetryInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * loggingInterceptorProvider supplies the AuthHeaderInterceptor and authInterceptorProvider
 * supplies the RetryInterceptor.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final CallScreenerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AuthHeaderInterceptor> loggingInterceptorProvider;
    private final Provider<RetryInterceptor> authInterceptorProvider;

    public OkHttpClientFactory(CallScreenerModule module, Provider<Context> contextProvider, Provider<AuthHeaderInterceptor> loggingInterceptorProvider, Provider<RetryInterceptor> authInterceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
    }

    public static OkHttpClientFactory create(CallScreenerModule module, Provider<Context> contextProvider, Provider<AuthHeaderInterceptor> loggingInterceptorProvider, Provider<RetryInterceptor> authInterceptorProvider) {
        return new OkHttpClientFactory(module, contextProvider, loggingInterceptorProvider, authInterceptorProvider);
    }

    /**
     * Arguments go in the order context, auth header interceptor, retry interceptor. The result is
     * checked by checkNotNullFromProvides.
     */
    public static OkHttpClient provideOkHttpClient(CallScreenerModule module, Context context, AuthHeaderInterceptor interceptor, RetryInterceptor retryInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(context, interceptor, retryInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // All three providers are queried on each get(). Keep the second and third arguments in
        // this order so each interceptor matches its parameter type.
        return provideOkHttpClient(this.module, this.contextProvider.get(), this.loggingInterceptorProvider.get(), this.authInterceptorProvider.get());
    }
}
