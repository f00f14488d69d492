package com.quavidex.stingray.ui.setting;

import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;

public final class SettingsActivity_MembersInjector {
  /** Sets the activity's package-private fields, in their declaration order. */
  public static void injectMembers(SettingsActivity instance, RxEventBus settingsProvider,
      ErrorHandlingHelper errorBinder) {
    instance.settingsProvider = settingsProvider;
    instance.errorBinder = errorBinder;
  }
}
