/*
 * Returns the RealmProvider from AppModule.provideDatabase on each get(), and a null from the
 * module fails Dagger's provides null check. DatabaseModule turns a RealmProvider into a
 * RealmDbProvider.
 */
package app.di.factory;

import com.quavidex.stingray.data.db.RealmProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealmProviderFactory implements Factory<RealmProvider> {
    private final AppModule component;

    public RealmProviderFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static RealmProviderFactory create(AppModule appModule) {
        return new RealmProviderFactory(appModule);
    }

    public static RealmProvider provideDataSource(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDatabase());
    }

    @Override
    public RealmProvider get() {
        return provideDataSource(this.component);
    }
}
