/*
 * Dagger factory for ChangeNumberNavViewModel, which needs only a UserSettingsManager. get() pulls
 * that manager from the stored provider on every call and passes it through newInstance, so each
 * call yields a separate view model.
 */
package com.quavidex.stingray.features.settings.changeNumber;

import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleManagerViewModelFactory implements Factory<ChangeNumberNavViewModel> {
  private final Provider<UserSettingsManager> managerProvider;

  public SingleManagerViewModelFactory(Provider<UserSettingsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ChangeNumberNavViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static SingleManagerViewModelFactory create(
      Provider<UserSettingsManager> managerProvider) {
    return new SingleManagerViewModelFactory(managerProvider);
  }

  /**
   * Builds the view model from a UserSettingsManager already at hand, without a provider; get()
   * also ends here.
   */
  public static ChangeNumberNavViewModel newInstance(UserSettingsManager manager) {
    return new ChangeNumberNavViewModel(manager);
  }
}
