package com.quavidex.stingray.ui.login;

import com.facebook.CallbackManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.GoogleApiClientManager;
import com.quavidex.stingray.manager.SessionManager;

public final class LoginFragment_MembersInjector {
  /** Sets the fragment's package-private @Inject fields, in their declaration order. */
  public static void injectMembers(LoginFragment instance, LoginPresenter presenter,
      CallbackManager callbackManager, GoogleApiClientManager googleApiClient,
      SetupHelper setupHelper, SessionManager preferenceManager,
      AnalyticsTracker analyticsManager) {
    instance.presenter = presenter;
    instance.callbackManager = callbackManager;
    instance.googleApiClient = googleApiClient;
    instance.setupHelper = setupHelper;
    instance.preferenceManager = preferenceManager;
    instance.analyticsManager = analyticsManager;
  }
}
