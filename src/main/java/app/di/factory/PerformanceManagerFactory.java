/*
 * Supplies a PerformanceManager from ManagerModule.providePerformanceManager, which needs no
 * dependencies, so get() only calls through the static proxy.
 */
package app.di.factory;

import com.quavidex.stingray.manager.PerformanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceManagerFactory implements Factory<PerformanceManager> {
    private final ManagerModule module;

    public PerformanceManagerFactory(ManagerModule module) {
        this.module = module;
    }

    @Override
    public PerformanceManager get() {
        return proxyProvidePerformanceManager(this.module);
    }

    public static PerformanceManagerFactory create(ManagerModule module) {
        return new PerformanceManagerFactory(module);
    }

    public static PerformanceManager proxyProvidePerformanceManager(ManagerModule instance) {
        // Throws NullPointerException if the module returns null, so get() never yields null.
        return Preconditions.checkNotNull(instance.providePerformanceManager());
    }
}
