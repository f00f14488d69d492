package app.di.factory;

import io.reactivex.rxjava3.disposables.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the a_2 from AppModule.provideCompositeDisposable. Nothing is cached in this class.
 */
public final class DisposableFactory implements Factory<a_2> {
    private final AppModule module;

    public DisposableFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static DisposableFactory create(AppModule appModule) {
        return new DisposableFactory(appModule);
    }

    /**
     * A null from the module raises NullPointerException.
     */
    public static a_2 provideDisposable(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCompositeDisposable());
    }

    @Override
    public a_2 get() {
        return provideDisposable(this.module);
    }
}
