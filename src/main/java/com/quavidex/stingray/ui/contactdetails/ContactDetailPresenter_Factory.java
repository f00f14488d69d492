/*
 * Supplies CallerProfileTracker objects to a Dagger graph from two providers: an analytics tracker
 * and a premium manager. create wraps the providers in a factory, get resolves both of them, and
 * the static newInstance does the construction, so code can also build a tracker directly without
 * going through providers.
 */
package com.quavidex.stingray.ui.contactdetails;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PremiumManager;

/**
 * Builds a new caller profile tracker on every get(), reading both providers each time.
 */
public final class ContactDetailPresenter_Factory implements dagger.internal.Factory<CallerProfileTracker> {
  private final javax.inject.Provider<AnalyticsTracker> managerProvider;

  private final javax.inject.Provider<PremiumManager> premiumManagerProvider;

  public ContactDetailPresenter_Factory(javax.inject.Provider<AnalyticsTracker> manager,
      javax.inject.Provider<PremiumManager> premiumManagerProvider) {
    this.managerProvider = manager;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public CallerProfileTracker get() {
    return newInstance(managerProvider.get(), premiumManagerProvider.get());
  }

  /**
   * Only wraps the two providers; neither one is resolved until get is called.
   */
  public static ContactDetailPresenter_Factory create(javax.inject.Provider<AnalyticsTracker> manager,
      javax.inject.Provider<PremiumManager> premiumManagerProvider) {
    return new ContactDetailPresenter_Factory(manager, premiumManagerProvider);
  }

  /**
   * Argument order matches the tracker constructor: analytics tracker, then premium manager.
   */
  public static CallerProfileTracker newInstance(AnalyticsTracker manager, PremiumManager premiumManager) {
    return new CallerProfileTracker(manager, premiumManager);
  }
}
