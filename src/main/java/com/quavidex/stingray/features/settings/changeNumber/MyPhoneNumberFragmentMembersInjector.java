/*
 * Sets the viewModelFactory field of a MyPhoneNumberFragment directly, overwriting any value that
 * field held before.
 */
package com.quavidex.stingray.features.settings.changeNumber;

import app.viewmodel.ViewModelFactory;

public final class MyPhoneNumberFragmentMembersInjector {
  public static void injectField(MyPhoneNumberFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
