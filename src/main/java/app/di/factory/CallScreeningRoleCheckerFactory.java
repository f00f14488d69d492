/*
 * Dagger factory that builds a CallScreeningRoleChecker through ManagerModule from a Context,
 * AppPreferences and an RxEventBus. Each get() resolves the three providers afresh and passes
 * their values on in that order. A null checker from the module fails checkNotNull with a
 * NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.manager.CallScreeningRoleChecker;
import com.quavidex.stingray.util.RxEventBus;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScreeningRoleCheckerFactory implements Factory<CallScreeningRoleChecker> {
    private final ManagerModule module;
    private final Provider<Context> context;
    private final Provider<AppPreferences> appPreferences;
    private final Provider<RxEventBus> rxEventBus;

    public CallScreeningRoleCheckerFactory(ManagerModule module, Provider<Context> context, Provider<AppPreferences> appPreferences, Provider<RxEventBus> rxEventBus) {
        this.module = module;
        this.context = context;
        this.appPreferences = appPreferences;
        this.rxEventBus = rxEventBus;
    }

    public static CallScreeningRoleCheckerFactory create(ManagerModule module, Provider<Context> context, Provider<AppPreferences> appPreferences, Provider<RxEventBus> rxEventBus) {
        return new CallScreeningRoleCheckerFactory(module, context, appPreferences, rxEventBus);
    }

    /**
     * Named providePreferenceManager, yet it delegates to provideCallScreeningRoleChecker and
     * returns a CallScreeningRoleChecker. get() reaches the module only through this method.
     */
    public static CallScreeningRoleChecker providePreferenceManager(ManagerModule module, Context context, AppPreferences appPreferences, RxEventBus rxEventBus) {
        return Preconditions.checkNotNull(module.provideCallScreeningRoleChecker(context, appPreferences, rxEventBus));
    }

    @Override
    public CallScreeningRoleChecker get() {
        return providePreferenceManager(this.module, this.context.get(), this.appPreferences.get(), this.rxEventBus.get());
    }

}
