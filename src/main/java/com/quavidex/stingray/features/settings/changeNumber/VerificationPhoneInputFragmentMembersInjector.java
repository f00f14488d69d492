package com.quavidex.stingray.features.settings.changeNumber;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class VerificationPhoneInputFragmentMembersInjector implements MembersInjector<VerificationPhoneInputFragment> {
  /**
   * Assigns the field directly, so it must stay visible within this package.
   */
  public static void injectField(VerificationPhoneInputFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
