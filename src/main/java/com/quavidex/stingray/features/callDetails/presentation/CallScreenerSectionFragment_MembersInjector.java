/*
 * Assigns the ViewModelFactory directly to CallScreenerSectionFragment's field, so that field must
 * remain non-private.
 */
package com.quavidex.stingray.features.callDetails.presentation;

import app.viewmodel.ViewModelFactory;

public final class CallScreenerSectionFragment_MembersInjector {

  public static void injectViewModelFactory(CallScreenerSectionFragment instance,
      ViewModelFactory viewModelFactory)
   {
    instance.viewModelFactory = viewModelFactory;
  }
}
