/*
 * Maps Android call-log type codes onto the app's call direction and termination enums.
 */
package com.quavidex.stingray.util;

import android.provider.CallLog;

public class CallerIdUtil {
  public static CallDirection toCallDirection(int type) {
    switch (type) {
      case CallLog.Calls.OUTGOING_TYPE:
        return CallDirection.OUTGOING;
      default:
        // Every type except OUTGOING_TYPE, missed and rejected calls included, maps to INCOMING;
        // UNKNOWN is never returned here.
        return CallDirection.INCOMING;
    }
  }

  public static CallTermination toCallTermination(int type) {
    switch (type) {
      case CallLog.Calls.REJECTED_TYPE:
        return CallTermination.REJECTED;
      case CallLog.Calls.MISSED_TYPE:
        return CallTermination.MISSED;
      default:
        // An incoming call (INCOMING_TYPE) and an outgoing call both land here as UNRECOGNIZED.
        return CallTermination.UNRECOGNIZED;
    }
  }

  public enum CallDirection {INCOMING, OUTGOING, UNKNOWN}

  public enum CallTermination {MISSED, UNRECOGNIZED, REJECTED}
}
