/*
 * Dagger factory for the HeaderProvider that NetworkModule.createServiceClient builds as a
 * RequestHeaders. On each get() it resolves six providers and passes their values in constructor
 * order: a Context, two UserInfoProviders, a ProductionInfoProvider, an IdProvider and a
 * CountryIsoResolver. The two UserInfoProvider inputs come from separate providers and may be the
 * same object or different ones.
 */
package app.di3;

import android.content.Context;

import app.auth.CountryIsoResolver;

import app.hiya.HeaderProvider;
import app.hiya.IdProvider;
import app.hiya.ProductionInfoProvider;
import app.hiya.UserInfoProvider;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeaderProviderFactory implements Factory<HeaderProvider> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<ProductionInfoProvider> productionInfoProvider;

    /**
     * Its value lands in createServiceClient's deviceIdProvider parameter.
     */
    private final Provider<IdProvider> idProvider;

    /**
     * The field names do not follow their types: deviceIdProvider holds the CountryIsoResolver and
     * dataProvider the UserInfoProvider.
     */
    private final Provider<CountryIsoResolver> deviceIdProvider;

    /**
     * Passed last to createServiceClient, where it fills the parameter named apiConfigProvider.
     */
    private final Provider<UserInfoProvider> dataProvider;

    public HeaderProviderFactory(NetworkModule module, Provider<Context> contextProvider,
            Provider<UserInfoProvider> userInfoProvider,
            Provider<ProductionInfoProvider> productionInfoProvider,
            Provider<IdProvider> idProvider, Provider<CountryIsoResolver> deviceIdProvider,
            Provider<UserInfoProvider> dataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userInfoProvider = userInfoProvider;
        this.productionInfoProvider = productionInfoProvider;
        this.idProvider = idProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.dataProvider = dataProvider;
    }

    public static HeaderProviderFactory create(NetworkModule module,
            Provider<Context> contextProvider, Provider<UserInfoProvider> userInfoProvider,
            Provider<ProductionInfoProvider> productionInfoProvider,
            Provider<IdProvider> idProvider, Provider<CountryIsoResolver> deviceIdProvider,
            Provider<UserInfoProvider> dataProvider) {
        return new HeaderProviderFactory(module, contextProvider, userInfoProvider, productionInfoProvider, idProvider, deviceIdProvider, dataProvider);
    }

    /**
     * Argument order matters here. The two UserInfoProvider parameters share a type, so swapping
     * them still compiles but changes which one RequestHeaders receives in each position.
     */
    public static HeaderProvider provideServiceClient(NetworkModule module, Context context,
            UserInfoProvider userInfoProvider, ProductionInfoProvider productionInfoProvider,
            IdProvider idProvider, CountryIsoResolver deviceIdService, UserInfoProvider apiConfigProvider) {
        return Preconditions.checkNotNullFromProvides(module.createServiceClient(context, userInfoProvider, productionInfoProvider, idProvider, deviceIdService, apiConfigProvider));
    }

    @Override
    public HeaderProvider get() {
        // Providers are resolved left to right in Java argument order, so any side effects of
        // creating one happen before the next is created.
        return provideServiceClient(module, contextProvider.get(), userInfoProvider.get(), productionInfoProvider.get(), idProvider.get(), deviceIdProvider.get(), dataProvider.get());
    }
}
