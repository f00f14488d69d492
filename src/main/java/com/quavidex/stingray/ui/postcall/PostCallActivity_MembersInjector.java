package com.quavidex.stingray.ui.postcall;

import com.quavidex.stingray.manager.CallStateManager;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;

public final class PostCallActivity_MembersInjector {
  /** Sets the activity's package-private @Inject fields, in their declaration order. */
  public static void injectMembers(PostCallActivity instance, CallStateManager callStateManager,
      RxEventBus dataSource, ErrorHandlingHelper errorHandler) {
    instance.callStateManager = callStateManager;
    instance.dataSource = dataSource;
    instance.errorHandler = errorHandler;
  }
}
