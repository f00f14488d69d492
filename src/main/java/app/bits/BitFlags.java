/*
 * Reports whether flags and flag share at least one set bit; a zero flag always gives false.
 */
package app.bits;

public final class BitFlags {
  public static final boolean hasFlag(int flags, int flag){
    return (flags & flag) != 0;
  }
}
