/*
 * Supplies an RxEventBus from AppModule.provideStingrayUtil, which builds a new bus on each call,
 * so two get() calls give two separate buses.
 */
package app.di.factory;

import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxEventBusFactory implements Factory<RxEventBus> {
    private final AppModule module;

    public RxEventBusFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RxEventBus get() {
        return proxyProvideStingrayUtil(this.module);
    }

    public static RxEventBusFactory create(AppModule module) {
        return new RxEventBusFactory(module);
    }

    public static RxEventBus proxyProvideStingrayUtil(AppModule instance) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideStingrayUtil());
    }
}
