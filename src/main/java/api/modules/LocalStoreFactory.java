/*
 * Exposes PlatformModule.provideDatabaseHelper as a Factory of RequestDbHelper. RepostComponent
 * calls the static provideLocalStore directly each time it builds a request store and passes the
 * helper on to RequestStoreFactory. A null helper throws NullPointerException.
 */
package api.modules;

import app.storage.requests.RequestDbHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalStoreFactory implements Factory<RequestDbHelper> {
    private final PlatformModule module;

    public LocalStoreFactory(PlatformModule module) {
        this.module = module;
    }

    @Override
    public RequestDbHelper get() {
        return provideLocalStore(module);
    }

    public static LocalStoreFactory create(PlatformModule module) {
        return new LocalStoreFactory(module);
    }

    public static RequestDbHelper provideLocalStore(PlatformModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDatabaseHelper());
    }
}
