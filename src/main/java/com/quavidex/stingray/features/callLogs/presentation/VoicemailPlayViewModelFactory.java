/*
 * Dagger factory that builds a VoicemailPlayViewModel from an Android Context and an
 * AnalyticsTracker. get() resolves both providers and passes them to newInstance, which calls the
 * view model constructor, so each call returns a new view model.
 */
package com.quavidex.stingray.features.callLogs.presentation;

import android.content.Context;

import com.quavidex.stingray.manager.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoicemailPlayViewModelFactory implements Factory<VoicemailPlayViewModel> {
  /**
   * Which Context this supplies, application or otherwise, is decided by the binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> managerProvider;

  public VoicemailPlayViewModelFactory(
      Provider<Context> arg0, Provider<AnalyticsTracker> arg1) {
    this.contextProvider = arg0;
    this.managerProvider = arg1;
  }

  @Override
  public VoicemailPlayViewModel get() {
    return newInstance(contextProvider.get(), managerProvider.get());
  }

  public static VoicemailPlayViewModelFactory create(
      Provider<Context> arg0, Provider<AnalyticsTracker> arg1) {
    return new VoicemailPlayViewModelFactory(arg0, arg1);
  }

  /**
   * Proxies {@link VoicemailPlayViewModel#VoicemailPlayViewModel(Context, AnalyticsTracker)}.
   */
  public static VoicemailPlayViewModel newInstance(Context arg0, AnalyticsTracker arg1) {
    return new VoicemailPlayViewModel(arg0, arg1);
  }
}
