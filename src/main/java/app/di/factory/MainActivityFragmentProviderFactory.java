/*
 * Builds a MainActivityFragmentProvider through UiModule from a FlagState and a PremiumManager,
 * both kept as providers from construction. get() resolves them and passes them to the static
 * proxy, which applies the null check; create only wraps the constructor.
 */
package app.di.factory;

import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.local.MainActivityFragmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainActivityFragmentProviderFactory implements Factory<MainActivityFragmentProvider> {
    private final UiModule module;
    /**
     * Supplies the FlagState handed to the module first.
     */
    private final Provider<FlagState> featuresUtils;
    /**
     * Supplies the PremiumManager passed second; if it comes from PremiumManagerFactory, resolving
     * it also resolves that factory's eight providers.
     */
    private final Provider<PremiumManager> premiumManager;

    public MainActivityFragmentProviderFactory(UiModule module, Provider<FlagState> featuresUtilsProvider, Provider<PremiumManager> premiumManagerProvider) {
        this.module = module;
        this.featuresUtils = featuresUtilsProvider;
        this.premiumManager = premiumManagerProvider;
    }

    @Override
    public MainActivityFragmentProvider get() {
        // Both providers are resolved on every get(). When FlagState comes through
        // FlagStateFactory, each call gets a new FlagState, so state set on an earlier one does
        // not carry over.
        return proxyProvideMainActivityFragmentProvider(this.module, this.featuresUtils.get(), this.premiumManager.get());
    }

    public static MainActivityFragmentProviderFactory create(UiModule module, Provider<FlagState> featuresUtilsProvider, Provider<PremiumManager> premiumManagerProvider) {
        return new MainActivityFragmentProviderFactory(module, featuresUtilsProvider, premiumManagerProvider);
    }

    public static MainActivityFragmentProvider proxyProvideMainActivityFragmentProvider(UiModule instance, FlagState featuresUtils, PremiumManager premiumManager) {
        // Throws NullPointerException if the module returns null, so get() never yields null.
        return Preconditions.checkNotNull(instance.provideMainActivityFragmentProvider(featuresUtils, premiumManager));
    }
}
