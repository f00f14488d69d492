package com.quavidex.stingray.features.callDetails.presentation;

import android.content.Context;

import com.quavidex.stingray.features.callDetails.useCase.FetchContactInfoUseCase;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ContactInfoSectionViewModel. The four providers are stored untouched, and each
 * get() resolves them and builds a new view model.
 */
public final class ContactInfoSectionViewModelFactory implements Factory<ContactInfoSectionViewModel> {
  private final Provider<Context> context;

  private final Provider<FetchContactInfoUseCase> fetchContactInfoUseCase;

  private final Provider<CallerProfileTracker> callerProfileTracker;

  private final Provider<PremiumManager> premiumManager;

  public ContactInfoSectionViewModelFactory(Provider<Context> context,
      Provider<FetchContactInfoUseCase> fetchContactInfoUseCase,
      Provider<CallerProfileTracker> callerProfileTracker, Provider<PremiumManager> premiumManager) {
    this.context = context;
    this.fetchContactInfoUseCase = fetchContactInfoUseCase;
    this.callerProfileTracker = callerProfileTracker;
    this.premiumManager = premiumManager;
  }

  @Override
  public ContactInfoSectionViewModel get() {
    return newInstance(context.get(), fetchContactInfoUseCase.get(), callerProfileTracker.get(), premiumManager.get());
  }

  public static ContactInfoSectionViewModelFactory create(Provider<Context> context,
      Provider<FetchContactInfoUseCase> fetchContactInfoUseCase,
      Provider<CallerProfileTracker> callerProfileTracker, Provider<PremiumManager> premiumManager) {
    return new ContactInfoSectionViewModelFactory(context, fetchContactInfoUseCase, callerProfileTracker, premiumManager);
  }

  /**
   * Context comes first and the premium manager last, matching the constructor. CallerProfileTracker is
   * the same type that the spam report and call log details view models take.
   */
  public static ContactInfoSectionViewModel newInstance(Context context,
      FetchContactInfoUseCase fetchContactInfoUseCase,
      CallerProfileTracker callerProfileTracker, PremiumManager premiumManager) {
    return new ContactInfoSectionViewModel(context, fetchContactInfoUseCase, callerProfileTracker, premiumManager);
  }
}
