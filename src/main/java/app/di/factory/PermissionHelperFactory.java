/*
 * Supplies a PermissionHelper built by ManagerModule.providePermissionHelper from a Context
 * resolved on each get(); the static proxy proxyProvideOnboardingPresenter performs that call and
 * the null check.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PermissionHelperFactory implements Factory<PermissionHelper> {
    private final ManagerModule module;
    /**
     * Resolved on every get(); the Context it yields is what the new PermissionHelper is built
     * with.
     */
    private final Provider<Context> contextProvider;

    public PermissionHelperFactory(ManagerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PermissionHelper get() {
        return proxyProvideOnboardingPresenter(this.module, this.contextProvider.get());
    }

    public static PermissionHelperFactory create(ManagerModule module, Provider<Context> contextProvider) {
        return new PermissionHelperFactory(module, contextProvider);
    }

    public static PermissionHelper proxyProvideOnboardingPresenter(ManagerModule instance, Context context) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.providePermissionHelper(context));
    }
}
