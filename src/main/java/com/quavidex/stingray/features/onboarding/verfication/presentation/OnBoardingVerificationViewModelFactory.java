package com.quavidex.stingray.features.onboarding.verfication.presentation;

import android.content.Context;

import com.quavidex.stingray.features.onboarding.verfication.domain.VerificationSuccessHandlingUseCase;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics;

import vd.b_2;

import vf.a_2;

/**
 * Builds OnBoardingVerificationViewModel from six suppliers of distinct types, one being the use
 * case built by VerificationSuccessHandlingUseCaseFactory. Argument swaps are compile errors.
 */
public final class OnBoardingVerificationViewModelFactory implements b_2<OnBoardingVerificationViewModel> {
  private final a_2<Context> context;

  /**
   * A plain String supplier: whatever String it yields is passed on unchecked.
   */
  private final a_2<String> simIso;

  private final a_2<VerificationAnalytics> verificationAnalytics;

  private final a_2<VerificationSuccessHandlingUseCase> verificationSuccessHandlingUseCase;

  private final a_2<OnBoardingManager> onBoardingManager;

  private final a_2<PremiumManager> premiumManager;

  public OnBoardingVerificationViewModelFactory(a_2<Context> context, a_2<String> simIso,
      a_2<VerificationAnalytics> verificationAnalytics,
      a_2<VerificationSuccessHandlingUseCase> verificationSuccessHandlingUseCase,
      a_2<OnBoardingManager> onBoardingManager, a_2<PremiumManager> premiumManager) {
    this.context = context;
    this.simIso = simIso;
    this.verificationAnalytics = verificationAnalytics;
    this.verificationSuccessHandlingUseCase = verificationSuccessHandlingUseCase;
    this.onBoardingManager = onBoardingManager;
    this.premiumManager = premiumManager;
  }

  @Override
  public OnBoardingVerificationViewModel get() {
    return newInstance(context.get(), simIso.get(), verificationAnalytics.get(), verificationSuccessHandlingUseCase.get(), onBoardingManager.get(), premiumManager.get());
  }

  public static OnBoardingVerificationViewModelFactory create(a_2<Context> context,
      a_2<String> simIso, a_2<VerificationAnalytics> verificationAnalytics,
      a_2<VerificationSuccessHandlingUseCase> verificationSuccessHandlingUseCase,
      a_2<OnBoardingManager> onBoardingManager, a_2<PremiumManager> premiumManager) {
    return new OnBoardingVerificationViewModelFactory(context, simIso, verificationAnalytics, verificationSuccessHandlingUseCase, onBoardingManager, premiumManager);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without suppliers.
   */
  public static OnBoardingVerificationViewModel newInstance(Context context, String simIso,
      VerificationAnalytics verificationAnalytics,
      VerificationSuccessHandlingUseCase verificationSuccessHandlingUseCase,
      OnBoardingManager onBoardingManager, PremiumManager premiumManager) {
    return new OnBoardingVerificationViewModel(context, simIso, verificationAnalytics, verificationSuccessHandlingUseCase, onBoardingManager, premiumManager);
  }
}
