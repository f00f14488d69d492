/*
 * Two handling modes, WARN and BLOCK, in that ordinal order.
 */
package com.quavidex.stingray.features.views;

public enum BlockPreference {
  WARN,
  BLOCK
}
