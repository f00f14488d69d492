/*
 * Builds OnBoardingVerificationViewModel for Dagger from six Providers: an Android Context, a
 * String named simIso, VerificationAnalytics, the VerificationSuccessHandlingUseCase,
 * OnBoardingManager and PremiumManager. The constructor and create only keep the Providers, so
 * nothing is resolved while the factory is being set up. get() resolves all six at call time and
 * passes them to newInstance, which calls the view model's constructor. As a result, each get()
 * yields a new view model, and any sharing of its dependencies is decided by the Providers' own
 * bindings.
 */
package com.quavidex.stingray.features.onboarding.verfication.presentation;

import android.content.Context;

import com.quavidex.stingray.features.onboarding.verfication.domain.VerificationSuccessHandlingUseCase;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingVerificationViewModelFactory implements Factory<OnBoardingVerificationViewModel> {
  private final Provider<Context> context;

  private final Provider<String> simIso;

  private final Provider<VerificationAnalytics> verificationAnalytics;

  private final Provider<VerificationSuccessHandlingUseCase> verificationSuccessHandlingUseCase;

  private final Provider<OnBoardingManager> onBoardingManager;

  private final Provider<PremiumManager> premiumManager;

  public OnBoardingVerificationViewModelFactory(Provider<Context> context, Provider<String> simIso,
      Provider<VerificationAnalytics> verificationAnalytics,
      Provider<VerificationSuccessHandlingUseCase> verificationSuccessHandlingUseCase,
      Provider<OnBoardingManager> onBoardingManager, Provider<PremiumManager> premiumManager) {
    this.context = context;
    this.simIso = simIso;
    this.verificationAnalytics = verificationAnalytics;
    this.verificationSuccessHandlingUseCase = verificationSuccessHandlingUseCase;
    this.onBoardingManager = onBoardingManager;
    this.premiumManager = premiumManager;
  }

  @Override
  public OnBoardingVerificationViewModel get() {
    // Values are resolved in the constructor's parameter order and passed by position. If the view
    // model's constructor is reordered, this call and newInstance must be updated together.
    return newInstance(context.get(), simIso.get(), verificationAnalytics.get(), verificationSuccessHandlingUseCase.get(), onBoardingManager.get(), premiumManager.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor directly.
   */
  public static OnBoardingVerificationViewModelFactory create(Provider<Context> context,
      Provider<String> simIso, Provider<VerificationAnalytics> verificationAnalytics,
      Provider<VerificationSuccessHandlingUseCase> verificationSuccessHandlingUseCase,
      Provider<OnBoardingManager> onBoardingManager, Provider<PremiumManager> premiumManager) {
    return new OnBoardingVerificationViewModelFactory(context, simIso, verificationAnalytics, verificationSuccessHandlingUseCase, onBoardingManager, premiumManager);
  }

  /**
   * Builds the view model from values already in hand, bypassing the Providers; Context comes
   * first and the String second, matching the view model's constructor.
   */
  public static OnBoardingVerificationViewModel newInstance(Context context, String simIso,
      VerificationAnalytics verificationAnalytics,
      VerificationSuccessHandlingUseCase verificationSuccessHandlingUseCase,
      OnBoardingManager onBoardingManager, PremiumManager premiumManager) {
    return new OnBoardingVerificationViewModel(context, simIso, verificationAnalytics, verificationSuccessHandlingUseCase, onBoardingManager, premiumManager);
  }
}
