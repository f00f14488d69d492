/*
 * Supplies a FlagState from AppModule.provideFeaturesUtils, which constructs a new one on every
 * call, so each get() returns a distinct object.
 */
package app.di.factory;

import com.quavidex.stingray.features.utils.FlagState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagStateFactory implements Factory<FlagState> {
    private final AppModule module;

    public FlagStateFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public FlagState get() {
        return proxyProvideFeaturesUtils(this.module);
    }

    public static FlagStateFactory create(AppModule module) {
        return new FlagStateFactory(module);
    }

    public static FlagState proxyProvideFeaturesUtils(AppModule instance) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNull(instance.provideFeaturesUtils());
    }
}
