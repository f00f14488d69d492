/*
 * Supplies the application's default SharedPreferences through AppModule.provideSharedPreferences,
 * which reads them from the Application the module holds; get() goes through the static proxy, and
 * create only wraps the constructor.
 */
package app.di.factory;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    public SharedPreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return proxyProvideSharedPreferences(this.module);
    }

    public static SharedPreferencesFactory create(AppModule module) {
        return new SharedPreferencesFactory(module);
    }

    public static SharedPreferences proxyProvideSharedPreferences(AppModule instance) {
        // checkNotNull throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideSharedPreferences());
    }
}
