/*
 * Exposes the Gson returned by GsonProvider.getGson as a Factory. getInstance returns one shared
 * factory, created when the holder class is first used, and each get or provideGson call asks
 * GsonProvider again and rejects null.
 */
package app.inject;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProviderFactory implements Factory<Gson> {
    private static final class InstanceHolder {
        private static final GsonProviderFactory INSTANCE = new GsonProviderFactory();
    }

    public static GsonProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(GsonProvider.getGson());
    }

    @Override
    public Gson get() {
        return provideGson();
    }
}
