package com.quavidex.stingray.features.callDetails.presentation;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Writes viewModelFactory directly into the fragment, so that field must remain non-private.
 */
public final class CallScreenerSectionFragment_MembersInjector implements MembersInjector<CallScreenerSectionFragment> {

  public static void injectViewModelFactory(CallScreenerSectionFragment instance,
      ViewModelFactory viewModelFactory)
   {
    instance.viewModelFactory = viewModelFactory;
  }
}
