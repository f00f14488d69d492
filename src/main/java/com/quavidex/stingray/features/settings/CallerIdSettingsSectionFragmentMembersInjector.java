/*
 * Fills CallerIdSettingsSectionFragment's viewModelFactory and permissionHandler fields, the
 * latter holding a PermissionHelper, by direct assignment; values, null included, are stored as
 * given.
 */
package com.quavidex.stingray.features.settings;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import app.viewmodel.ViewModelFactory;

public final class CallerIdSettingsSectionFragmentMembersInjector {
  public static void injectViewModelFactory(CallerIdSettingsSectionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionHandler(CallerIdSettingsSectionFragment instance,
      PermissionHelper permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
