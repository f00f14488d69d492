/*
 * Dagger factory handing out the RxJava CompositeDisposable that ManagerModule.provideDisposables
 * returns, with no dependency beyond the module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class CompositeDisposableFactory implements Factory<CompositeDisposable> {
    private final ManagerModule module;

    public CompositeDisposableFactory(ManagerModule module) {
        this.module = module;
    }

    public static CompositeDisposableFactory create(ManagerModule module) {
        return new CompositeDisposableFactory(module);
    }



    /**
     * Every get() reaches here and asks the module again. This class keeps no instance, so whether
     * callers share one depends on the module or on how the factory is wrapped.
     */
    public static CompositeDisposable provideDisposable(ManagerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDisposables());
    }

    @Override
    public CompositeDisposable get() {
        return provideDisposable(this.module);
    }
}
