/*
 * Builds VoicemailRecordingViewModel objects from a Context, a UserSettingsManager and a
 * PermissionHelper. get resolves the three providers on each call and passes the values, in that
 * order, to createVoicemailRecordingViewModel, which invokes the constructor.
 */
package com.quavidex.stingray.features.callScreener.voicemail;

import android.content.Context;

import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoicemailRecordingViewModelFactory implements Factory<VoicemailRecordingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSettingsManager> screenerManagerProvider;

  /**
   * Supplies the PermissionHelper. The recording dialog fragment's members injector receives the
   * same type from its own provider.
   */
  private final Provider<PermissionHelper> onboardingHelperProvider;

  public VoicemailRecordingViewModelFactory(Provider<Context> contextProvider,
      Provider<UserSettingsManager> screenerManagerProvider,
      Provider<PermissionHelper> onboardingHelperProvider) {
    this.contextProvider = contextProvider;
    this.screenerManagerProvider = screenerManagerProvider;
    this.onboardingHelperProvider = onboardingHelperProvider;
  }

  public static VoicemailRecordingViewModelFactory create(Provider<Context> contextProvider,
      Provider<UserSettingsManager> screenerManagerProvider,
      Provider<PermissionHelper> onboardingHelperProvider) {
    return new VoicemailRecordingViewModelFactory(contextProvider, screenerManagerProvider, onboardingHelperProvider);
  }

  public static VoicemailRecordingViewModel createVoicemailRecordingViewModel(Context context,
      UserSettingsManager screenerManager, PermissionHelper onboardingHelper) {
    return new VoicemailRecordingViewModel(context, screenerManager, onboardingHelper);
  }

  /**
   * Returns a new view model on each call, with all three dependencies fetched again from their
   * providers.
   */
  @Override
  public VoicemailRecordingViewModel get() {
    return createVoicemailRecordingViewModel(contextProvider.get(), screenerManagerProvider.get(), onboardingHelperProvider.get());
  }
}
