/*
 * Sets the viewModelFactory field of a VerificationOtpInputFragment directly, overwriting any
 * value that field held before.
 */
package com.quavidex.stingray.features.settings.changeNumber;

import app.viewmodel.ViewModelFactory;

public final class VerificationOtpInputFragmentMembersInjector {
  public static void injectField(VerificationOtpInputFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
