/*
 * Exposes ClientFactoryModule as an unscoped Dagger factory for TrackerFactory. get() forwards to
 * the static provideClient, which calls createClient and turns a null result into a
 * NullPointerException through checkNotNullFromProvides.
 */
package api.modules;

import app.callerid.TrackerFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProviderFactory implements Factory<TrackerFactory> {
    private final ClientFactoryModule module;

    public ClientProviderFactory(ClientFactoryModule module) {
        this.module = module;
    }

    @Override
    public TrackerFactory get() {
        return provideClient(module);
    }

    public static ClientProviderFactory create(ClientFactoryModule module) {
        return new ClientProviderFactory(module);
    }

    /**
     * This is static so that a caller holding only the module can get the value without a factory
     * instance. ClientFactoryModule is final and createClient allocates, so each call returns a
     * new object.
     */
    public static TrackerFactory provideClient(ClientFactoryModule module) {
        return Preconditions.checkNotNullFromProvides(module.createClient());
    }
}
