/*
 * Creates a dialog with no type set; call setDialogType before showing it.
 */
package com.quavidex.stingray.ui.customblock;

public final class ManualBlockDialogFactory {
  public static ManualBlockDialog create() {
    return new ManualBlockDialog();
  }
}
