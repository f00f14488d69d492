/*
 * Produces a FeatureAccessChecker from a UserSettingsManager and a NumberVerificationManager
 * through ManagerModule.provideFeatureAccessChecker. get() resolves the two inputs and passes them
 * to the static method, whose Dagger provides null check throws if the module returns null.
 */
package app.di.factory;

import com.quavidex.stingray.manager.FeatureAccessChecker;
import com.quavidex.stingray.manager.NumberVerificationManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeatureAccessCheckerFactory implements Factory<FeatureAccessChecker> {
    private final ManagerModule module;

    /**
     * Queried on each get(). No instance is kept in this class.
     */
    private final Provider<UserSettingsManager> userSettingsManagerProvider;

    private final Provider<NumberVerificationManager> numberVerificationManagerProvider;

    public FeatureAccessCheckerFactory(ManagerModule managerModule, Provider<UserSettingsManager> provider, Provider<NumberVerificationManager> provider2) {
        this.module = managerModule;
        this.userSettingsManagerProvider = provider;
        this.numberVerificationManagerProvider = provider2;
    }

    public static FeatureAccessCheckerFactory create(ManagerModule managerModule, Provider<UserSettingsManager> provider, Provider<NumberVerificationManager> provider2) {
        return new FeatureAccessCheckerFactory(managerModule, provider, provider2);
    }

    /**
     * Callers that already hold both managers can call this directly and skip the provider
     * lookups.
     */
    public static FeatureAccessChecker provideSessionManager(ManagerModule managerModule, UserSettingsManager userSettingsManager, NumberVerificationManager numberVerificationManager) {
        return Preconditions.checkNotNullFromProvides(managerModule.provideFeatureAccessChecker(userSettingsManager, numberVerificationManager));
    }

    @Override
    public FeatureAccessChecker get() {
        // Both dependencies are fetched per call. SimInfoProviderFactory also consumes a
        // FeatureAccessChecker, so whether the two share an instance depends on how this binding
        // is scoped.
        return provideSessionManager(this.module, this.userSettingsManagerProvider.get(), this.numberVerificationManagerProvider.get());
    }
}
