/*
 * Sets the viewModelFactory field of a VerificationPhoneInputFragment directly, overwriting any
 * value that field held before.
 */
package com.quavidex.stingray.features.settings.changeNumber;

import app.viewmodel.ViewModelFactory;

public final class VerificationPhoneInputFragmentMembersInjector {
  public static void injectField(VerificationPhoneInputFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
