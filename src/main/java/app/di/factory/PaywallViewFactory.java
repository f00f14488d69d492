/*
 * Dagger factory for the PaywallView type. UiModule.provideSoftPaywallFragment constructs a new
 * SoftPaywallFragmentImpl2 on every call, so the concrete class is chosen in the module and each
 * get() returns a fresh view.
 */
package app.di.factory;

import com.quavidex.stingray.ui.premium.PaywallView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaywallViewFactory implements Factory<PaywallView> {
    private final UiModule module;

    public PaywallViewFactory(UiModule module) {
        this.module = module;
    }

    public static PaywallViewFactory create(UiModule module) {
        return new PaywallViewFactory(module);
    }

    public static PaywallView provideSoftPaywallFragment(UiModule module) {
        return Preconditions.checkNotNull(module.provideSoftPaywallFragment());
    }

    @Override
    public PaywallView get() {
        return provideSoftPaywallFragment(this.module);
    }

}
