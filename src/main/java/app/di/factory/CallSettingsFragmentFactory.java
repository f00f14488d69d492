/*
 * Dagger factory for CallSettingsFragment with no dependencies. Each get() calls
 * UiModule.provideCallSettingsFragment, which constructs a new fragment, so no two callers share a
 * fragment through this factory.
 */
package app.di.factory;

import com.quavidex.stingray.ui.local.settings.CallSettingsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallSettingsFragmentFactory implements Factory<CallSettingsFragment> {
    private final UiModule module;

    public CallSettingsFragmentFactory(UiModule module) {
        this.module = module;
    }

    public static CallSettingsFragmentFactory create(UiModule module) {
        return new CallSettingsFragmentFactory(module);
    }

    public static CallSettingsFragment provideCallSettingsFragment(UiModule module) {
        return Preconditions.checkNotNull(module.provideCallSettingsFragment());
    }

    @Override
    public CallSettingsFragment get() {
        return provideCallSettingsFragment(this.module);
    }

}
