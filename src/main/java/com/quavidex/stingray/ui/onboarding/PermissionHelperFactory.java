package com.quavidex.stingray.ui.onboarding;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PermissionHelper on each get() from the context provider.
 */
public final class PermissionHelperFactory implements Factory<PermissionHelper> {
  private final Provider<Context> contextProvider;

  public PermissionHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PermissionHelperFactory create(Provider<Context> contextProvider) {
    return new PermissionHelperFactory(contextProvider);
  }

  public static PermissionHelper newInstance(Context context) {
    return new PermissionHelper(context);
  }

  @Override
  public PermissionHelper get() {
    return newInstance(contextProvider.get());
  }
}
