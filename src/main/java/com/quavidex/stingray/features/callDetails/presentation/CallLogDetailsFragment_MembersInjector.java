/*
 * Static helpers that assign a FeedbackManager, a Picasso instance and a ViewModelFactory to a
 * CallLogDetailsFragment. They write the fields directly, so those fields must stay non-private,
 * and each helper must run before the fragment reads the matching field.
 */
package com.quavidex.stingray.features.callDetails.presentation;

import com.quavidex.stingray.manager.FeedbackManager;
import com.squareup.picasso.Picasso;

import app.viewmodel.ViewModelFactory;

public final class CallLogDetailsFragment_MembersInjector {

  public static void injectFeedbackManager(CallLogDetailsFragment instance, FeedbackManager feedbackManager)
   {
    instance.feedbackManager = feedbackManager;
  }

  public static void injectPicasso(CallLogDetailsFragment instance, Picasso picasso)
   {
    instance.picasso = picasso;
  }

  public static void injectViewModelFactory(CallLogDetailsFragment instance,
      ViewModelFactory viewModelFactory)
   {
    instance.viewModelFactory = viewModelFactory;
  }
}
