/*
 * Builds VerificationSuccessHandlingUseCase objects for Dagger from five injected Providers: a
 * String named simIso, a UserSettingsManager, a SelectManager, a PremiumManager and an
 * AuthSessionLoader. The constructor and create only store the Providers, and no Provider is read
 * at that point. get() asks each Provider for its value and hands all five to newInstance, which
 * calls the use case's constructor. Each get() call therefore builds a new use case, while whether
 * its dependencies are shared depends on how each Provider is bound.
 */
package com.quavidex.stingray.features.onboarding.verfication.domain;

import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import auth.AuthSessionLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationSuccessHandlingUseCaseFactory implements Factory<VerificationSuccessHandlingUseCase> {
  private final Provider<String> simIso;

  private final Provider<UserSettingsManager> deviceUserInfoManager;

  private final Provider<SelectManager> selectManager;

  private final Provider<PremiumManager> premiumManager;

  private final Provider<AuthSessionLoader> authenticationRepository;

  public VerificationSuccessHandlingUseCaseFactory(Provider<String> simIso,
      Provider<UserSettingsManager> deviceUserInfoManager, Provider<SelectManager> selectManager,
      Provider<PremiumManager> premiumManager, Provider<AuthSessionLoader> authenticationRepository) {
    this.simIso = simIso;
    this.deviceUserInfoManager = deviceUserInfoManager;
    this.selectManager = selectManager;
    this.premiumManager = premiumManager;
    this.authenticationRepository = authenticationRepository;
  }

  @Override
  public VerificationSuccessHandlingUseCase get() {
    // Providers are read in the use case's constructor parameter order, and the arguments are
    // matched by position, so this call must change whenever that constructor's parameter list
    // does.
    return newInstance(simIso.get(), deviceUserInfoManager.get(), selectManager.get(), premiumManager.get(), authenticationRepository.get());
  }

  /**
   * Static counterpart of the constructor, giving callers a factory without using new on this
   * class.
   */
  public static VerificationSuccessHandlingUseCaseFactory create(Provider<String> simIso,
      Provider<UserSettingsManager> deviceUserInfoManager, Provider<SelectManager> selectManager,
      Provider<PremiumManager> premiumManager, Provider<AuthSessionLoader> authenticationRepository) {
    return new VerificationSuccessHandlingUseCaseFactory(simIso, deviceUserInfoManager, selectManager, premiumManager, authenticationRepository);
  }

  /**
   * Builds the use case from values already resolved, which lets code that holds the dependencies
   * skip the Providers entirely.
   */
  public static VerificationSuccessHandlingUseCase newInstance(String simIso,
      UserSettingsManager deviceUserInfoManager, SelectManager selectManager,
      PremiumManager premiumManager, AuthSessionLoader authenticationRepository) {
    return new VerificationSuccessHandlingUseCase(simIso, deviceUserInfoManager, selectManager, premiumManager, authenticationRepository);
  }
}
