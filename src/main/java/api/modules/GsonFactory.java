/*
 * An unscoped Dagger factory for Gson, backed by GsonModule.provideGson. get() forwards to the
 * static method, which RepostComponent also calls directly, and a null Gson raises
 * NullPointerException.
 */
package api.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final GsonModule module;

    public GsonFactory(GsonModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }

    public static GsonFactory create(GsonModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(GsonModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }
}
