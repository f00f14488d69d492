package com.quavidex.stingray.features.onboarding.verfication.domain;

import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import auth.AuthSessionLoader;

import vd.b_2;

import vf.a_2;

/**
 * Builds a VerificationSuccessHandlingUseCase from five suppliers. All five parameter types
 * differ, so swapped arguments in create, the constructor or newInstance fail to compile.
 */
public final class VerificationSuccessHandlingUseCaseFactory implements b_2<VerificationSuccessHandlingUseCase> {
  private final a_2<String> simIso;

  private final a_2<UserSettingsManager> deviceUserInfoManager;

  private final a_2<SelectManager> selectManager;

  private final a_2<PremiumManager> premiumManager;

  private final a_2<AuthSessionLoader> authenticationRepository;

  public VerificationSuccessHandlingUseCaseFactory(a_2<String> simIso,
      a_2<UserSettingsManager> deviceUserInfoManager, a_2<SelectManager> selectManager,
      a_2<PremiumManager> premiumManager, a_2<AuthSessionLoader> authenticationRepository) {
    // Only stores the suppliers; none is resolved until get() is called.
    this.simIso = simIso;
    this.deviceUserInfoManager = deviceUserInfoManager;
    this.selectManager = selectManager;
    this.premiumManager = premiumManager;
    this.authenticationRepository = authenticationRepository;
  }

  @Override
  public VerificationSuccessHandlingUseCase get() {
    return newInstance(simIso.get(), deviceUserInfoManager.get(), selectManager.get(), premiumManager.get(), authenticationRepository.get());
  }

  public static VerificationSuccessHandlingUseCaseFactory create(a_2<String> simIso,
      a_2<UserSettingsManager> deviceUserInfoManager, a_2<SelectManager> selectManager,
      a_2<PremiumManager> premiumManager, a_2<AuthSessionLoader> authenticationRepository) {
    return new VerificationSuccessHandlingUseCaseFactory(simIso, deviceUserInfoManager, selectManager, premiumManager, authenticationRepository);
  }

  public static VerificationSuccessHandlingUseCase newInstance(String simIso,
      UserSettingsManager deviceUserInfoManager, SelectManager selectManager,
      PremiumManager premiumManager, AuthSessionLoader authenticationRepository) {
    return new VerificationSuccessHandlingUseCase(simIso, deviceUserInfoManager, selectManager, premiumManager, authenticationRepository);
  }
}
