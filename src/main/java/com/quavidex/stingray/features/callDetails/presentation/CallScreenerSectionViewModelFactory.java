/*
 * Dagger factory that builds a new CallScreenerSectionViewModel from a context and an Rx event bus
 * on each get(), resolving both providers only at that point.
 */
package com.quavidex.stingray.features.callDetails.presentation;

import android.content.Context;

import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallScreenerSectionViewModelFactory implements Factory<CallScreenerSectionViewModel> {
  private final Provider<Context> context;

  private final Provider<RxEventBus> rxEventBus;

  public CallScreenerSectionViewModelFactory(Provider<Context> context,
      Provider<RxEventBus> rxEventBus) {
    this.context = context;
    this.rxEventBus = rxEventBus;
  }

  @Override
  public CallScreenerSectionViewModel get() {
    return newInstance(context.get(), rxEventBus.get());
  }

  public static CallScreenerSectionViewModelFactory create(Provider<Context> context,
      Provider<RxEventBus> rxEventBus) {
    return new CallScreenerSectionViewModelFactory(context, rxEventBus);
  }

  /**
   * Takes the context first and the event bus second, matching the view model constructor; neither
   * argument is checked.
   */
  public static CallScreenerSectionViewModel newInstance(Context context, RxEventBus rxEventBus) {
    return new CallScreenerSectionViewModel(context, rxEventBus);
  }
}
