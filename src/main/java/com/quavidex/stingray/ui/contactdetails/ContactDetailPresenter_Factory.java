package com.quavidex.stingray.ui.contactdetails;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PremiumManager;

/**
 * Builds a new presenter on every get(), reading both providers each time.
 */
public final class ContactDetailPresenter_Factory implements dagger.internal.Factory<ContactDetailPresenter> {
  private final javax.inject.Provider<AnalyticsTracker> managerProvider;

  private final javax.inject.Provider<PremiumManager> premiumManagerProvider;

  public ContactDetailPresenter_Factory(javax.inject.Provider<AnalyticsTracker> manager,
      javax.inject.Provider<PremiumManager> premiumManagerProvider) {
    this.managerProvider = manager;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public ContactDetailPresenter get() {
    return newInstance(managerProvider.get(), premiumManagerProvider.get());
  }

  public static ContactDetailPresenter_Factory create(javax.inject.Provider<AnalyticsTracker> manager,
      javax.inject.Provider<PremiumManager> premiumManagerProvider) {
    return new ContactDetailPresenter_Factory(manager, premiumManagerProvider);
  }

  /**
   * Argument order matches the presenter constructor: analytics tracker, then premium manager.
   */
  public static ContactDetailPresenter newInstance(AnalyticsTracker manager, PremiumManager premiumManager) {
    return new ContactDetailPresenter(manager, premiumManager);
  }
}
