/*
 * Names four risk levels, each tied to a fixed integer value from 1 to 4.
 */
package com.quavidex.service.data;

public enum RiskScore {
  Safe(1),
  No_Info(2),
  Spam(3),
  Risk(4);

  private final int value;

  RiskScore(int value) {
    this.value = value;
  }

  /**
   * Scans the four constants in order. An unmatched value such as 0 or 5 falls back to No_Info
   * rather than throwing.
   */
  public static RiskScore fromValue(int value) {
    for (RiskScore riskScore : RiskScore.values()) {
      if (riskScore.getValue() == value) {
        return riskScore;
      }
    }

    return RiskScore.No_Info;
  }

  public int getValue() {
    return value;
  }
}
