/*
 * Dagger factory that builds a SettingsManager through UiModule from a Context, a
 * PermissionHelper, a UserSettingsManager, a NumberVerificationManager and a FlagState. The five
 * providers are only stored at construction. get() resolves all of them in that order and passes
 * them on. Because UiModule.provideSettingsManager constructs a new SettingsManager on each call,
 * every get() yields a separate instance.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.NumberVerificationManager;
import com.quavidex.stingray.manager.SettingsManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsManagerFactory implements Factory<SettingsManager> {
    private final UiModule module;
    private final Provider<Context> context;
    private final Provider<PermissionHelper> permissionHelper;
    private final Provider<UserSettingsManager> userSettingsManager;
    private final Provider<NumberVerificationManager> numberVerificationManager;
    private final Provider<FlagState> flagState;

    public SettingsManagerFactory(UiModule module, Provider<Context> context, Provider<PermissionHelper> permissionHelper, Provider<UserSettingsManager> userSettingsManager, Provider<com.quavidex.stingray.manager.NumberVerificationManager> numberVerificationManager, Provider<FlagState> flagState) {
        this.module = module;
        this.context = context;
        this.permissionHelper = permissionHelper;
        this.userSettingsManager = userSettingsManager;
        this.numberVerificationManager = numberVerificationManager;
        this.flagState = flagState;
    }

    public static SettingsManagerFactory create(UiModule module, Provider<Context> context, Provider<PermissionHelper> permissionHelper, Provider<UserSettingsManager> userSettingsManager, Provider<com.quavidex.stingray.manager.NumberVerificationManager> numberVerificationManager, Provider<FlagState> flagState) {
        return new SettingsManagerFactory(module, context, permissionHelper, userSettingsManager, numberVerificationManager, flagState);
    }

    /**
     * The FlagState is not handed to SettingsManager as is. UiModule reads only
     * flagState.getDefaultFlag(), at the moment the manager is built, and passes that value as the
     * last constructor argument. A null result from the module fails checkNotNull with a
     * NullPointerException.
     */
    public static SettingsManager provideSettingsManager(UiModule module, Context context, PermissionHelper permissionHelper, UserSettingsManager userSettingsManager, NumberVerificationManager numberVerificationManager, FlagState flagState) {
        return Preconditions.checkNotNull(module.provideSettingsManager(context, permissionHelper, userSettingsManager, numberVerificationManager, flagState));
    }

    @Override
    public SettingsManager get() {
        // Resolves the five providers left to right, so a failure in an earlier provider stops the
        // later ones from being called.
        return provideSettingsManager(this.module, this.context.get(), this.permissionHelper.get(), this.userSettingsManager.get(), this.numberVerificationManager.get(), this.flagState.get());
    }

}
