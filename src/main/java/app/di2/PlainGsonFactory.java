package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CommonModule's plain Gson.
 */
public final class PlainGsonFactory implements Factory<Gson> {
    private final CommonModule module;

    public PlainGsonFactory(CommonModule module) {
        this.module = module;
    }

    public static PlainGsonFactory of(CommonModule module) {
        return new PlainGsonFactory(module);
    }

    public static Gson provideGson(CommonModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
