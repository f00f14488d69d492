/*
 * Dagger factory that builds a DisableCallScreenerDialogViewModel from a UserSettingsManager and a
 * TwilioManager. The two providers are stored at construction and only asked for values when get()
 * runs. Each get() call therefore constructs a new view model, while the manager instances it
 * receives follow whatever scoping their own bindings have.
 */
package com.quavidex.stingray.features.settings.changeNumber;

import com.quavidex.stingray.features.utils.TwilioManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisableCallScreenerDialogViewModelFactory implements Factory<DisableCallScreenerDialogViewModel> {
  private final Provider<UserSettingsManager> managerProvider;

  private final Provider<TwilioManager> twilioManagerProvider;

  public DisableCallScreenerDialogViewModelFactory(Provider<UserSettingsManager> managerProvider,
      Provider<TwilioManager> twilioManagerProvider) {
    this.managerProvider = managerProvider;
    this.twilioManagerProvider = twilioManagerProvider;
  }

  @Override
  public DisableCallScreenerDialogViewModel get() {
    // Providers are read in constructor order, settings manager first and then TwilioManager, and
    // newInstance must keep that order to match the view model constructor.
    return newInstance(managerProvider.get(), twilioManagerProvider.get());
  }

  public static DisableCallScreenerDialogViewModelFactory create(
      Provider<UserSettingsManager> managerProvider, Provider<TwilioManager> twilioManagerProvider) {
    return new DisableCallScreenerDialogViewModelFactory(managerProvider, twilioManagerProvider);
  }

  public static DisableCallScreenerDialogViewModel newInstance(UserSettingsManager manager,
      TwilioManager twilioManager) {
    return new DisableCallScreenerDialogViewModel(manager, twilioManager);
  }
}
