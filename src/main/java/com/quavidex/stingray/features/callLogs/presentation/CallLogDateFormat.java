/*
 * Shares one formatter that gives month, day and year, a literal 'at', then 12-hour time with
 * AM/PM, in the locale read when the class loads.
 */
package com.quavidex.stingray.features.callLogs.presentation;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CallLogDateFormat {
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy 'at' hh:mm a", Locale.getDefault());

  public static final SimpleDateFormat getDateFormat() {
    return dateFormat;
  }
}
