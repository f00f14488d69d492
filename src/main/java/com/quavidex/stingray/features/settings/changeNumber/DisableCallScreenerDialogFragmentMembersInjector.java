/*
 * Hands a ViewModelFactory to a DisableCallScreenerDialogFragment by writing it straight into the
 * fragment's viewModelFactory field, replacing whatever was there.
 */
package com.quavidex.stingray.features.settings.changeNumber;

import app.viewmodel.ViewModelFactory;

public final class DisableCallScreenerDialogFragmentMembersInjector {
  public static void injectField(DisableCallScreenerDialogFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
