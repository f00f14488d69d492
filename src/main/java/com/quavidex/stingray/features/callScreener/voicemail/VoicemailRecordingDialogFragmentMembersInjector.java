/*
 * Fills two fields of a VoicemailRecordingDialogFragment: viewModelFactory and permissionHandler.
 * injectMembers resolves both providers and writes the view model factory first, then the
 * permission helper. The static setters can also be called on their own with ready values.
 */
package com.quavidex.stingray.features.callScreener.voicemail;

import app.viewmodel.ViewModelFactory;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VoicemailRecordingDialogFragmentMembersInjector implements
    MembersInjector<VoicemailRecordingDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public VoicemailRecordingDialogFragmentMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(VoicemailRecordingDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the view model factory is written. If the first provider throws, this field stays
    // unset.
    injectOnboardingHelper(instance, permissionHelperProvider.get());
  }

  /**
   * Despite its name, this method writes the permissionHandler field.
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
