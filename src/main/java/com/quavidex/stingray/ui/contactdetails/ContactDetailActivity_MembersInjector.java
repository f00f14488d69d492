/*
 * Copies injected dependencies onto a ContactDetailActivity: injectTracker stores the event bus in
 * its detailLoader field, and injectErrorHandler stores the helper in errorDialogHelper.
 */
package com.quavidex.stingray.ui.contactdetails;

import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;

public final class ContactDetailActivity_MembersInjector {

  public static void injectTracker(ContactDetailActivity instance, RxEventBus loader) {
    instance.detailLoader = loader;
  }

  public static void injectErrorHandler(ContactDetailActivity instance, ErrorHandlingHelper errorHandler) {
    instance.errorDialogHelper = errorHandler;
  }
}
