/*
 * Holds one fixed int constant, callerIdStyle, for other code to reference.
 */
package com.quavidex.client.callerid;

public final class CallerIdStyleIds {
  public static final int callerIdStyle = 2131886080;
}
