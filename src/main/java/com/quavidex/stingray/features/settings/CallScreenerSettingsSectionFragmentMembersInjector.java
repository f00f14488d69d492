/*
 * Fills CallScreenerSettingsSectionFragment's viewModelFactory field and its navigator field,
 * which holds a PermissionHelper, by plain assignment; each call overwrites the field and nothing
 * checks for null.
 */
package com.quavidex.stingray.features.settings;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import app.viewmodel.ViewModelFactory;

public final class CallScreenerSettingsSectionFragmentMembersInjector {
  public static void injectViewModelFactory(CallScreenerSettingsSectionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(CallScreenerSettingsSectionFragment instance,
      PermissionHelper navigator) {
    instance.navigator = navigator;
  }
}
