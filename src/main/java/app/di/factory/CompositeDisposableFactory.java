/*
 * Hands out the CompositeDisposable built by UiModule.provideDisposables; get() delegates to the
 * static proxy, and create only wraps the constructor.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompositeDisposableFactory implements Factory<io.reactivex.rxjava3.disposables.CompositeDisposable> {
    private final UiModule module;

    public CompositeDisposableFactory(UiModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.rxjava3.disposables.CompositeDisposable get() {
        return proxyProvideCompositeDisposable(this.module);
    }

    public static CompositeDisposableFactory create(UiModule module) {
        return new CompositeDisposableFactory(module);
    }

    public static io.reactivex.rxjava3.disposables.CompositeDisposable proxyProvideCompositeDisposable(UiModule instance) {
        // checkNotNull throws NullPointerException if the module returns null, so get() never
        // yields a null container.
        return Preconditions.checkNotNull(instance.provideDisposables());
    }
}
