package com.quavidex.stingray.features.settings;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Writes viewModelFactory directly, so that field must stay non-private.
 */
public final class SettingsFragmentV2MembersInjector implements MembersInjector<SettingsFragmentV2> {
  public static void injectViewModelFactory(SettingsFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
