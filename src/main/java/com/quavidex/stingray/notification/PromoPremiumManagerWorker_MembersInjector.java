/*
 * Static helpers that set PromoPremiumManagerWorker's call log, promo scheduler and account
 * manager fields directly, one field per method.
 */
package com.quavidex.stingray.notification;

import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.PromoPremiumScheduler;

public final class PromoPremiumManagerWorker_MembersInjector {
  public static void injectCallLogRepository(PromoPremiumManagerWorker instance,
      CallLogManager2 callLogManager) {
    instance.callLogManager = callLogManager;
  }

  /**
   * Sets promoPremiumManager, a PromoPremiumScheduler.
   */
  public static void injectPremiumRepository(PromoPremiumManagerWorker instance,
      PromoPremiumScheduler promoPremiumManager) {
    instance.promoPremiumManager = promoPremiumManager;
  }

  /**
   * Sets userAccountManager from the AccountManager.
   */
  public static void injectAccountRepository(PromoPremiumManagerWorker instance,
      AccountManager accountManager) {
    instance.userAccountManager = accountManager;
  }
}
