/*
 * Dagger factory that resolves a Context and passes it to NetworkModule.createLocalStore, which
 * wraps it in a new OfflineInterceptor on each get(). createMainClient and createApiClient add
 * that interceptor first, after the builder's own.
 */
package app.di3;

import android.content.Context;

import hiya.api.network.OfflineInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfflineInterceptorFactory implements Factory<OfflineInterceptor> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public OfflineInterceptorFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static OfflineInterceptorFactory create(NetworkModule module,
            Provider<Context> contextProvider) {
        return new OfflineInterceptorFactory(module, contextProvider);
    }

    /**
     * A null result throws NullPointerException instead of being injected.
     */
    public static OfflineInterceptor provideLocalStore(NetworkModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.createLocalStore(context));
    }

    @Override
    public OfflineInterceptor get() {
        return provideLocalStore(module, contextProvider.get());
    }
}
