/*
 * Dagger factory that builds an AppsFlyerManager through ManagerModule.provideAppsFlyerManager
 * from a Context, a PremiumManager and an RxEventBus. The three providers are only stored at
 * construction. get() resolves each on every call and passes the results on in that order. A null
 * manager from the module fails Preconditions.checkNotNull with a NullPointerException instead of
 * reaching the caller.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.manager.AppsFlyerManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.util.RxEventBus;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppsFlyerManagerFactory implements Factory<AppsFlyerManager> {
    private final ManagerModule module;
    private final Provider<Context> context;
    private final Provider<PremiumManager> premiumManager;
    private final Provider<RxEventBus> rxEventBus;

    public AppsFlyerManagerFactory(ManagerModule module, Provider<Context> context, Provider<PremiumManager> premiumManager, Provider<RxEventBus> rxEventBus) {
        this.module = module;
        this.context = context;
        this.premiumManager = premiumManager;
        this.rxEventBus = rxEventBus;
    }

    public static AppsFlyerManagerFactory create(ManagerModule module, Provider<Context> context, Provider<PremiumManager> premiumManager, Provider<RxEventBus> rxEventBus) {
        return new AppsFlyerManagerFactory(module, context, premiumManager, rxEventBus);
    }

    /**
     * Static and instance-free, so it can be called directly when all three dependencies are
     * already at hand; get() routes through it as well.
     */
    public static AppsFlyerManager provideAppsFlyerManager(ManagerModule module, Context context, PremiumManager premiumManager, RxEventBus rxEventBus) {
        return Preconditions.checkNotNull(module.provideAppsFlyerManager(context, premiumManager, rxEventBus));
    }

    @Override
    public AppsFlyerManager get() {
        return provideAppsFlyerManager(this.module, this.context.get(), this.premiumManager.get(), this.rxEventBus.get());
    }

}
