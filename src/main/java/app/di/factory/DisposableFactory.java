/*
 * Lets the graph obtain a CompositeDisposable through Dagger's Factory interface, and the static
 * provideDisposable can be called directly.
 */
package app.di.factory;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CompositeDisposable from AppModule.provideCompositeDisposable. Nothing is cached in this class.
 */
public final class DisposableFactory implements Factory<CompositeDisposable> {
    private final AppModule module;

    public DisposableFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static DisposableFactory create(AppModule appModule) {
        return new DisposableFactory(appModule);
    }

    /**
     * Throws via Dagger's provides null check if the module yields null. Each call asks the module
     * again, so whether callers share one disposable depends on provideCompositeDisposable.
     */
    public static CompositeDisposable provideDisposable(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCompositeDisposable());
    }

    @Override
    public CompositeDisposable get() {
        return provideDisposable(this.module);
    }
}
