/*
 * Dagger factory that builds a JwsTokenProvider from four dependencies. On each get() it resolves
 * the UserInfoProvider, ProductionInfoProvider, IdProvider and TrackerFactory providers in that
 * order. It passes them to CoreModule.createSession, which constructs a new JwsTokenProvider every
 * time. Nothing here caches the result.
 */
package app.di3;

import app.callerid.TrackerFactory;

import app.hiya.IdProvider;
import app.hiya.JwsTokenProvider;
import app.hiya.ProductionInfoProvider;
import app.hiya.UserInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JwsTokenProviderFactory implements Factory<JwsTokenProvider> {
    private final CoreModule module;

    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<ProductionInfoProvider> productionInfoProvider;

    private final Provider<IdProvider> idProvider;

    private final Provider<TrackerFactory> trackerFactoryProvider;

    public JwsTokenProviderFactory(CoreModule module, Provider<UserInfoProvider> userInfoProvider,
            Provider<ProductionInfoProvider> productionInfoProvider,
            Provider<IdProvider> idProvider, Provider<TrackerFactory> trackerFactoryProvider) {
        this.module = module;
        this.userInfoProvider = userInfoProvider;
        this.productionInfoProvider = productionInfoProvider;
        this.idProvider = idProvider;
        this.trackerFactoryProvider = trackerFactoryProvider;
    }

    public static JwsTokenProviderFactory create(CoreModule module,
            Provider<UserInfoProvider> userInfoProvider,
            Provider<ProductionInfoProvider> productionInfoProvider,
            Provider<IdProvider> idProvider, Provider<TrackerFactory> trackerFactoryProvider) {
        return new JwsTokenProviderFactory(module, userInfoProvider, productionInfoProvider, idProvider, trackerFactoryProvider);
    }

    /**
     * Static form used when the dependencies are already resolved. The parameter order must match
     * createSession's: user info, production info, id, then tracker factory. A null from the
     * module throws NullPointerException rather than injecting null.
     */
    public static JwsTokenProvider provideSession(CoreModule module,
            UserInfoProvider userInfoProvider, ProductionInfoProvider productionInfoProvider,
            IdProvider idProvider, TrackerFactory trackerFactory) {
        return Preconditions.checkNotNullFromProvides(module.createSession(userInfoProvider, productionInfoProvider, idProvider, trackerFactory));
    }

    @Override
    public JwsTokenProvider get() {
        // Each provider is called once per get(), so a provider that creates new objects yields
        // fresh inputs for every JwsTokenProvider.
        return provideSession(module, userInfoProvider.get(), productionInfoProvider.get(), idProvider.get(), trackerFactoryProvider.get());
    }
}
