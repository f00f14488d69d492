/*
 * Supplies a StickyEventBus from AppModule.provideStingrayUtilV2, which builds a new one on every
 * call, so each get() gives a separate bus.
 */
package app.di.factory;

import com.quavidex.stingray.util.StickyEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StickyEventBusFactory implements Factory<StickyEventBus> {
    private final AppModule module;

    public StickyEventBusFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public StickyEventBus get() {
        return proxyProvideStingrayUtilV2(this.module);
    }

    public static StickyEventBusFactory create(AppModule module) {
        return new StickyEventBusFactory(module);
    }

    public static StickyEventBus proxyProvideStingrayUtilV2(AppModule instance) {
        // Throws NullPointerException if the module returns null, so get() never yields null.
        return Preconditions.checkNotNull(instance.provideStingrayUtilV2());
    }
}
