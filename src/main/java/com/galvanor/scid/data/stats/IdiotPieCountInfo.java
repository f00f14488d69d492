/*
 * Holds one pie slice's count with its icon and color resources. compareTo subtracts this count
 * from the other's, so sorting puts larger counts first.
 */
package com.galvanor.scid.data.stats;

public class IdiotPieCountInfo implements Comparable {
  public float count;
  public int iconRes;
  public int colorRes;

  @Override
  public int compareTo(Object other) {
    return (int)(((IdiotPieCountInfo)other).count - count);
  }

  public IdiotPieCountInfo(int aCount, int aIconId, int aColorId) {
    count = aCount;
    iconRes = aIconId;
    colorRes = aColorId;
  }
}
