package com.quavidex.client.callerid.ui.callScreener;

public final class CallScreenerLogTag {
  /**
   * The tag is EnhancedCallScreener's simple class name, computed once at class load.
   */
  private static final String tag = EnhancedCallScreener.class.getSimpleName();

  public static final String getTag() {
    return tag;
  }
}
