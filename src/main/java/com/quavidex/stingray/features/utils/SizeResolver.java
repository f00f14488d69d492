package com.quavidex.stingray.features.utils;

/**
 * Maps a code to a size: 8 for 3, otherwise 16.
 */
public final class SizeResolver {
  public static final int resolveSize(int i) {
    // Code 2 gives the same 16 as the default branch.
    if (i != 2) {
      return i != 3 ? 16 : 8;
    }
    return 16;
  }
}
