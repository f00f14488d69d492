/*
 * Supplies TwilioManager's simple class name as a constant log tag.
 */
package com.quavidex.stingray.features.utils;

public final class TwilioLogTag {
  private static final String tag = TwilioManager.class.getSimpleName();

  public static final String getTag() {
    return tag;
  }
}
