/*
 * Holds one fixed int constant, callerIdLayout, for other code to reference.
 */
package com.quavidex.client.callerid;

public final class CallerIdLayoutIds {
  public static final int callerIdLayout = 2130903046;
}
