package com.quavidex.stingray.ui.lookup;

import app.calllog.CallLogDisplayMapper;
import app.calllog.IdentityTypeResolver;

import com.quavidex.stingray.manager.PremiumManager;

/**
 * Each static method assigns one field on the fragment. The method names do not always match the
 * field they set.
 */
public final class LookupFragmentMembersInjector {
  public static void injectLookupSettings(LookupFragment instance,
      LookupAnalytics lookupSettings) {
    // Stores the LookupAnalytics argument in the analytics field.
    instance.analytics = lookupSettings;
  }

  public static void injectHistoryRepository(LookupFragment instance,
      CallLogDisplayMapper historyRepository) {
    instance.displayTypeMapper = historyRepository;
  }

  public static void injectLookupService(LookupFragment instance,
      IdentityTypeResolver lookupService) {
    instance.identityTypeMapper = lookupService;
  }

  public static void injectPremiumManager(LookupFragment instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectAnalytics(LookupFragment instance, LookupPresenter analytics) {
    // Despite the method name, this sets presenter from a LookupPresenter argument.
    instance.presenter = analytics;
  }
}
