/*
 * Dagger factory for NotificationActionHandlerUseCase, which depends on nine collaborators:
 * FlagState, OnBoardingManager, PrefSettings, AnalyticsTracker, PhoneNumberInfoProvider,
 * CallerIdOverlayManager, PermissionHelper, UserSettingsManager and PremiumManager. The
 * constructor stores one provider for each, and create gives the same result as the constructor.
 * get() reads all nine in a fixed order and hands them to newInstance, which calls the use case
 * constructor in that same order. Every get() call therefore yields a new use case, and the
 * instances it receives depend on how each type is bound.
 */
package com.quavidex.stingray.features.splash.useCase;

import com.quavidex.stingray.data.db.PhoneNumberInfoProvider;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationActionHandlerUseCaseFactory implements Factory<NotificationActionHandlerUseCase> {
  private final Provider<FlagState> utilsProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  private final Provider<PrefSettings> configManagerProvider;

  /**
   * Supplies the AnalyticsTracker that newInstance receives as sessionManager.
   */
  private final Provider<AnalyticsTracker> sessionManagerProvider;

  private final Provider<PhoneNumberInfoProvider> phoneNumberInfoProvider;

  /**
   * Declared with the fully qualified name even though CallerIdOverlayManager is imported; both
   * name the same type, which newInstance takes under its imported name.
   */
  private final Provider<com.quavidex.stingray.manager.CallerIdOverlayManager> settingsProvider;

  /**
   * Supplies the PermissionHelper that newInstance receives as onboardingManager.
   */
  private final Provider<PermissionHelper> onboardingProvider;

  private final Provider<UserSettingsManager> managerProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  public NotificationActionHandlerUseCaseFactory(Provider<FlagState> utilsProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<PrefSettings> configManagerProvider,
      Provider<AnalyticsTracker> sessionManagerProvider,
      Provider<PhoneNumberInfoProvider> phoneNumberInfoProvider,
      Provider<com.quavidex.stingray.manager.CallerIdOverlayManager> settingsProvider,
      Provider<PermissionHelper> onboardingProvider,
      Provider<UserSettingsManager> managerProvider,
      Provider<PremiumManager> premiumManagerProvider) {
    this.utilsProvider = utilsProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.phoneNumberInfoProvider = phoneNumberInfoProvider;
    this.settingsProvider = settingsProvider;
    this.onboardingProvider = onboardingProvider;
    this.managerProvider = managerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public NotificationActionHandlerUseCase get() {
    // The nine values are obtained one after another in the listed order. If any provider throws,
    // get() fails before the use case is created.
    return newInstance(utilsProvider.get(), onBoardingManagerProvider.get(), configManagerProvider.get(), sessionManagerProvider.get(), phoneNumberInfoProvider.get(), settingsProvider.get(), onboardingProvider.get(), managerProvider.get(), premiumManagerProvider.get());
  }

  /**
   * Only wraps the constructor, taking the same nine providers in the same order.
   */
  public static NotificationActionHandlerUseCaseFactory create(
      Provider<FlagState> utilsProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<PrefSettings> configManagerProvider,
      Provider<AnalyticsTracker> sessionManagerProvider,
      Provider<PhoneNumberInfoProvider> phoneNumberInfoProvider,
      Provider<com.quavidex.stingray.manager.CallerIdOverlayManager> settingsProvider,
      Provider<PermissionHelper> onboardingProvider,
      Provider<UserSettingsManager> managerProvider,
      Provider<PremiumManager> premiumManagerProvider) {
    return new NotificationActionHandlerUseCaseFactory(utilsProvider, onBoardingManagerProvider, configManagerProvider, sessionManagerProvider, phoneNumberInfoProvider, settingsProvider, onboardingProvider, managerProvider, premiumManagerProvider);
  }

  /**
   * The parameter order is the contract with the use case constructor. Adding a dependency means
   * extending the fields, the constructor, create, get() and this method together.
   */
  public static NotificationActionHandlerUseCase newInstance(FlagState utils,
      OnBoardingManager onBoardingManager, PrefSettings configManager,
      AnalyticsTracker sessionManager, PhoneNumberInfoProvider phoneNumberInfoProvider,
      CallerIdOverlayManager settingsProvider, PermissionHelper onboardingManager,
      UserSettingsManager userSettingsManager, PremiumManager premiumManager) {
    return new NotificationActionHandlerUseCase(utils, onBoardingManager, configManager, sessionManager, phoneNumberInfoProvider, settingsProvider, onboardingManager, userSettingsManager, premiumManager);
  }
}
