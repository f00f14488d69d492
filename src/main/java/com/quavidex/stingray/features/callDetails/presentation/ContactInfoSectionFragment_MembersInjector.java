package com.quavidex.stingray.features.callDetails.presentation;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

/**
 * Writes viewModelFactory directly into the fragment, so that field must remain non-private.
 */
public final class ContactInfoSectionFragment_MembersInjector implements MembersInjector<ContactInfoSectionFragment> {

  public static void injectViewModelFactory(ContactInfoSectionFragment instance,
      ViewModelFactory viewModelFactory)
   {
    instance.viewModelFactory = viewModelFactory;
  }
}
