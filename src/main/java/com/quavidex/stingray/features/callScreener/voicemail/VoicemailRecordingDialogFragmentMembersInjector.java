package com.quavidex.stingray.features.callScreener.voicemail;

import app.viewmodel.ViewModelFactory;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.MembersInjector;

public final class VoicemailRecordingDialogFragmentMembersInjector implements
    MembersInjector<VoicemailRecordingDialogFragment> {

  /**
   * Stores the helper in permissionHandler, not in a field named after the method. The two setters
   * are independent and may run in either order.
   */
  public static void injectOnboardingHelper(VoicemailRecordingDialogFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHandler = permissionHelper;
  }

  public static void injectViewModelFactory(VoicemailRecordingDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
