/*
 * Builds a SimInfoProvider through ManagerModule.provideSimInfoProvider from a Context, a
 * FeatureAccessChecker, a UserSettingsManager and a NumberVerificationManager. The last two are
 * also the inputs FeatureAccessCheckerFactory uses, so this provider receives a checker alongside
 * the same kinds of manager such a checker is built from. Nothing is cached between calls.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.manager.FeatureAccessChecker;
import com.quavidex.stingray.manager.NumberVerificationManager;
import com.quavidex.stingray.manager.SimInfoProvider;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SimInfoProviderFactory implements Factory<SimInfoProvider> {
    private final ManagerModule module;

    private final Provider<Context> contextProvider;

    /**
     * Holds the FeatureAccessChecker provider, the second module argument.
     */
    private final Provider<FeatureAccessChecker> sessionManagerProvider;

    /**
     * Holds the UserSettingsManager provider, the third module argument.
     */
    private final Provider<UserSettingsManager> prefsProvider;

    /**
     * Holds the NumberVerificationManager provider, the fourth module argument.
     */
    private final Provider<NumberVerificationManager> selectManagerProvider;

    public SimInfoProviderFactory(ManagerModule managerModule, Provider<Context> provider, Provider<FeatureAccessChecker> provider2, Provider<UserSettingsManager> provider3, Provider<NumberVerificationManager> provider4) {
        this.module = managerModule;
        this.contextProvider = provider;
        this.sessionManagerProvider = provider2;
        this.prefsProvider = provider3;
        this.selectManagerProvider = provider4;
    }

    public static SimInfoProviderFactory create(ManagerModule managerModule, Provider<Context> provider, Provider<FeatureAccessChecker> provider2, Provider<UserSettingsManager> provider3, Provider<NumberVerificationManager> provider4) {
        return new SimInfoProviderFactory(managerModule, provider, provider2, provider3, provider4);
    }

    public static SimInfoProvider provideManager(ManagerModule managerModule, Context context, FeatureAccessChecker featureAccessChecker, UserSettingsManager userSettingsManager, NumberVerificationManager numberVerificationManager) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideSimInfoProvider(context, featureAccessChecker, userSettingsManager, numberVerificationManager));
    }

    @Override
    public SimInfoProvider get() {
        // Each provider is resolved once per call, in argument order. The result goes through
        // Dagger's provides null check in provideManager.
        return provideManager(this.module, this.contextProvider.get(), this.sessionManagerProvider.get(), this.prefsProvider.get(), this.selectManagerProvider.get());
    }
}
