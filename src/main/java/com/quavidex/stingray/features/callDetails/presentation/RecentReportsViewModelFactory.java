/*
 * Dagger factory whose product is SpamReportViewModel. On each get() it builds one from a context,
 * the spam report manager and a caller profile tracker, all resolved from their providers at that
 * time.
 */
package com.quavidex.stingray.features.callDetails.presentation;

import android.content.Context;

import com.quavidex.stingray.manager.SpamReportManager;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its type parameter, SpamReportViewModel, is what get() and newInstance return, whatever the
 * class name suggests.
 */
public final class RecentReportsViewModelFactory implements Factory<SpamReportViewModel> {
  private final Provider<Context> context;

  private final Provider<SpamReportManager> spamReportManager;

  private final Provider<CallerProfileTracker> callerProfileTracker;

  public RecentReportsViewModelFactory(Provider<Context> context,
      Provider<SpamReportManager> spamReportManager,
      Provider<CallerProfileTracker> callerProfileTracker) {
    this.context = context;
    this.spamReportManager = spamReportManager;
    this.callerProfileTracker = callerProfileTracker;
  }

  @Override
  public SpamReportViewModel get() {
    return newInstance(context.get(), spamReportManager.get(), callerProfileTracker.get());
  }

  public static RecentReportsViewModelFactory create(Provider<Context> context,
      Provider<SpamReportManager> spamReportManager,
      Provider<CallerProfileTracker> callerProfileTracker) {
    return new RecentReportsViewModelFactory(context, spamReportManager, callerProfileTracker);
  }

  /**
   * Arguments go to the SpamReportViewModel constructor unchanged: context, spam report manager,
   * then caller profile tracker.
   */
  public static SpamReportViewModel newInstance(Context context,
      SpamReportManager spamReportManager, CallerProfileTracker callerProfileTracker) {
    return new SpamReportViewModel(context, spamReportManager, callerProfileTracker);
  }
}
