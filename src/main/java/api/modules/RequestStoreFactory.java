/*
 * Turns a RequestDbHelper into a StoredRequestDao2 through PlatformModule.provideDao. The instance
 * form draws the helper from storeProvider on each get(). RepostComponent instead chains the
 * static calls, LocalStoreFactory.provideLocalStore and then provideRequestStore, so every
 * requestStore() asks the module again for both the helper and the DAO.
 */
package api.modules;

import app.storage.requests.RequestDbHelper;
import app.storage.requests.StoredRequestDao2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestStoreFactory implements Factory<StoredRequestDao2> {
    private final PlatformModule module;

    private final Provider<RequestDbHelper> storeProvider;

    public RequestStoreFactory(PlatformModule module, Provider<RequestDbHelper> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public StoredRequestDao2 get() {
        return provideRequestStore(module, storeProvider.get());
    }

    public static RequestStoreFactory create(PlatformModule module,
            Provider<RequestDbHelper> storeProvider) {
        return new RequestStoreFactory(module, storeProvider);
    }

    public static StoredRequestDao2 provideRequestStore(PlatformModule module,
            RequestDbHelper store) {
        // A null DAO from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideDao(store));
    }
}
