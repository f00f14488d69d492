package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CommonModule's plain Gson.
 */
public final class GsonFactory2 implements Factory<Gson> {
    private final CommonModule module;

    public GsonFactory2(CommonModule module) {
        this.module = module;
    }

    public static GsonFactory2 of(CommonModule module) {
        return new GsonFactory2(module);
    }

    public static Gson provideGson(CommonModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
