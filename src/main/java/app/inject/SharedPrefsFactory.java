/*
 * Produces SharedPreferences by passing a Context to CachePrefsProvider.provideCachePreferences.
 * get() pulls the Context from contextProvider on every call, so the module receives whatever that
 * provider returns at that moment. The static provideSharedPreferences serves callers that already
 * hold a Context. A null preferences object fails with NullPointerException.
 */
package app.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPrefsFactory implements Factory<SharedPreferences> {
    private final CachePrefsProvider module;

    private final Provider<Context> contextProvider;

    public SharedPrefsFactory(CachePrefsProvider module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, contextProvider.get());
    }

    public static SharedPrefsFactory create(CachePrefsProvider module,
            Provider<Context> contextProvider) {
        return new SharedPrefsFactory(module, contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(CachePrefsProvider module,
            Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideCachePreferences(context));
    }
}
