/*
 * Builds ErrorHandlingHelper instances for Dagger from providers of its two dependencies. get asks
 * each provider for a value on every call and passes both to the constructor, so each call returns
 * a new helper. newInstance offers the same construction when the values are already in hand.
 */
package com.quavidex.stingray.ui.common.error;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorHandlingHelper_Factory implements Factory<ErrorHandlingHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ErrorAlertDialogFactory> alertFactoryProvider;

  public ErrorHandlingHelper_Factory(final Provider<Context> contextProvider,
      final Provider<ErrorAlertDialogFactory> alertFactoryProvider) {
    this.contextProvider = contextProvider;
    this.alertFactoryProvider = alertFactoryProvider;
  }

  public static ErrorHandlingHelper_Factory create(final Provider<Context> contextProvider,
      final Provider<ErrorAlertDialogFactory> alertFactoryProvider) {
    return new ErrorHandlingHelper_Factory(contextProvider, alertFactoryProvider);
  }

  public static ErrorHandlingHelper newInstance(final Context context,
      final ErrorAlertDialogFactory alertFactory) {
    return new ErrorHandlingHelper(context, alertFactory);
  }

  @Override
  public ErrorHandlingHelper get() {
    return newInstance(contextProvider.get(), alertFactoryProvider.get());
  }
}
