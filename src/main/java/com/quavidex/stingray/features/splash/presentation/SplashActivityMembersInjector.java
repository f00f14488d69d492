/*
 * Fills three fields of a SplashActivity: deepLinkingManager, featureFlagProvider and
 * viewModelFactory, with one static method for each. Each method only assigns its argument to its
 * field, so none depends on another.
 */
package com.quavidex.stingray.features.splash.presentation;

import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.DeepLinkingManager;

import app.viewmodel.ViewModelFactory;

public final class SplashActivityMembersInjector {
  public static void injectDeepLinkingManager(SplashActivity instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  /**
   * The FlagState argument is written into the activity's featureFlagProvider field.
   */
  public static void injectUtils(SplashActivity instance, FlagState featureFlagProvider) {
    instance.featureFlagProvider = featureFlagProvider;
  }

  public static void injectPresenter(SplashActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
