/*
 * Supplies EcsVoipCallHandler's simple class name as a constant log tag.
 */
package com.quavidex.stingray.features.utils;

public final class VoipLogTag {
  private static final String tag = EcsVoipCallHandler.class.getSimpleName();

  public static final String getTag() {
    return tag;
  }
}
