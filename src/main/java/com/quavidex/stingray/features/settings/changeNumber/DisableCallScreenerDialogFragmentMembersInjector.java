package com.quavidex.stingray.features.settings.changeNumber;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class DisableCallScreenerDialogFragmentMembersInjector implements MembersInjector<DisableCallScreenerDialogFragment> {
  /**
   * Writes the field directly, so viewModelFactory must stay non-private; a second call overwrites
   * the first value.
   */
  public static void injectField(DisableCallScreenerDialogFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
