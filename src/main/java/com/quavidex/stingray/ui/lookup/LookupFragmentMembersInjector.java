/*
 * Static setters that put each dependency straight into a field of a LookupFragment, so those
 * fields must be visible from this package. Each call overwrites the field and does no null check.
 */
package com.quavidex.stingray.ui.lookup;

import app.calllog.CallLogDisplayMapper;
import app.calllog.IdentityTypeResolver;

import com.quavidex.stingray.manager.PremiumManager;

public final class LookupFragmentMembersInjector {
  public static void injectLookupSettings(LookupFragment instance,
      LookupAnalytics analytics) {
    // Stores the LookupAnalytics argument in the analytics field.
    instance.analytics = analytics;
  }

  /**
   * The CallLogDisplayMapper goes into displayTypeMapper, whatever this method is called.
   */
  public static void injectHistoryRepository(LookupFragment instance,
      CallLogDisplayMapper displayTypeMapper) {
    instance.displayTypeMapper = displayTypeMapper;
  }

  /**
   * The IdentityTypeResolver is stored under identityTypeMapper.
   */
  public static void injectLookupService(LookupFragment instance,
      IdentityTypeResolver identityTypeMapper) {
    instance.identityTypeMapper = identityTypeMapper;
  }

  public static void injectPremiumManager(LookupFragment instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectAnalytics(LookupFragment instance, LookupPresenter presenter) {
    // Despite the method name, this sets presenter from a LookupPresenter argument.
    instance.presenter = presenter;
  }
}
