/*
 * Builds SavedContactsProvider objects from a Context, a String and a PermissionHelper, resolving
 * each provider on every call to get. createSavedContactsProvider is the direct path for callers
 * that already hold the three values.
 */
package com.quavidex.stingray.features.callLogs.utils;

import android.content.Context;

import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedContactsProviderFactory implements Factory<SavedContactsProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Provides a plain String, which becomes the second constructor argument. Its meaning is set by
   * the SavedContactsProvider constructor.
   */
  private final Provider<String> nameProvider;

  private final Provider<PermissionHelper> onboardingHelperProvider;

  public SavedContactsProviderFactory(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<PermissionHelper> onboardingHelperProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.onboardingHelperProvider = onboardingHelperProvider;
  }

  public static SavedContactsProviderFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<PermissionHelper> onboardingHelperProvider) {
    return new SavedContactsProviderFactory(contextProvider, nameProvider, onboardingHelperProvider);
  }

  public static SavedContactsProvider createSavedContactsProvider(Context context, String name,
      PermissionHelper onboardingHelper) {
    return new SavedContactsProvider(context, name, onboardingHelper);
  }

  /**
   * Produces a new SavedContactsProvider on each call.
   */
  @Override
  public SavedContactsProvider get() {
    return createSavedContactsProvider(contextProvider.get(), nameProvider.get(), onboardingHelperProvider.get());
  }
}
