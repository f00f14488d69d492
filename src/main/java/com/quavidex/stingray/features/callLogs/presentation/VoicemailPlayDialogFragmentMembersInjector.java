/*
 * Static setters that write ready-made dependencies into a VoicemailPlayDialogFragment, one field
 * per call.
 */
package com.quavidex.stingray.features.callLogs.presentation;

import app.viewmodel.ViewModelFactory;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

public final class VoicemailPlayDialogFragmentMembersInjector {
  /**
   * Puts the PermissionHelper into the onboardingFlow field.
   */
  public static void injectOnboardingManager(
      VoicemailPlayDialogFragment instance, PermissionHelper viewModelFactoryProvider) {
    instance.onboardingFlow =
        viewModelFactoryProvider;}

  /**
   * Puts the ViewModelFactory into the viewModelFactory field.
   */
  public static void injectAnalytics(
      VoicemailPlayDialogFragment instance, ViewModelFactory onboardingManagerProvider) {
    instance.viewModelFactory =
        onboardingManagerProvider;}
}
