/*
 * Sets ContactInfoSectionFragment's viewModelFactory field directly, so the field must stay
 * non-private and be set before use.
 */
package com.quavidex.stingray.features.callDetails.presentation;

import app.viewmodel.ViewModelFactory;

public final class ContactInfoSectionFragment_MembersInjector {

  public static void injectViewModelFactory(ContactInfoSectionFragment instance,
      ViewModelFactory viewModelFactory)
   {
    instance.viewModelFactory = viewModelFactory;
  }
}
