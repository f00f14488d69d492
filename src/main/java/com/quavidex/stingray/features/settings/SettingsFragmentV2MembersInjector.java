package com.quavidex.stingray.features.settings;

import app.viewmodel.ViewModelFactory;

import ud.b_2;

/**
 * Writes viewModelFactory directly, so that field must stay non-private.
 */
public final class SettingsFragmentV2MembersInjector implements b_2<SettingsFragmentV2> {
  public static void injectViewModelFactory(SettingsFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
