/*
 * Sets SettingsFragmentV2's viewModelFactory field by direct assignment, replacing any earlier
 * value without a null check.
 */
package com.quavidex.stingray.features.settings;

import app.viewmodel.ViewModelFactory;

public final class SettingsFragmentV2MembersInjector {
  public static void injectViewModelFactory(SettingsFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
