/*
 * Sets the viewModelFactory field on a CallScreenerDisableFragment directly, so that field must
 * stay visible to this package.
 */
package com.quavidex.stingray.features.callScreener.disable;

import app.viewmodel.ViewModelFactory;

public final class CallScreenerDisableFragmentMembersInjector {

  public static void injectViewModelFactory(CallScreenerDisableFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
