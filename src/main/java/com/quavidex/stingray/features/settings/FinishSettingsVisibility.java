/*
 * Immutable value of four visibility flags: the whole layout, the enable-caller-ID item, the
 * enable-contacts item and the divider. Two instances are equal exactly when all four flags match,
 * and hashCode is consistent with equals.
 */
package com.quavidex.stingray.features.settings;

public final class FinishSettingsVisibility {
  private final boolean layoutVisible;

  private final boolean enableCallerIdVisible;

  private final boolean enableContactsVisible;

  private final boolean dividerVisible;

  public FinishSettingsVisibility(boolean layoutVisible, boolean enableCallerIdVisible,
      boolean enableContactsVisible, boolean dividerVisible) {
    this.layoutVisible = layoutVisible;
    this.enableCallerIdVisible = enableCallerIdVisible;
    this.enableContactsVisible = enableContactsVisible;
    this.dividerVisible = dividerVisible;
  }

  public final boolean isDividerVisible() {
    return dividerVisible;
  }

  public final boolean isEnableCallerIdVisible() {
    return enableCallerIdVisible;
  }

  public final boolean isEnableContactsVisible() {
    return enableContactsVisible;
  }

  public final boolean isLayoutVisible() {
    return layoutVisible;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // instanceof also turns away null, and because the class is final no subclass can make this
    // comparison asymmetric.
    if (!(other instanceof FinishSettingsVisibility)) {
      return false;
    }
    FinishSettingsVisibility otherFinishSettingsVisibility = (FinishSettingsVisibility) other;
    // The fields are compared one by one, and the first mismatch returns false; reaching the end
    // means all four flags match.
    if (this.layoutVisible != otherFinishSettingsVisibility.layoutVisible) {
      return false;
    }
    if (this.enableCallerIdVisible != otherFinishSettingsVisibility.enableCallerIdVisible) {
      return false;
    }
    if (this.enableContactsVisible != otherFinishSettingsVisibility.enableContactsVisible) {
      return false;
    }
    if (this.dividerVisible != otherFinishSettingsVisibility.dividerVisible) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each flag becomes a base-31 digit of 0 or 1, so the 16 flag combinations give 16 distinct
    // hashes from 0 upward. With all flags true the value goes 1, 31, 32, 992, 993, 30783 and ends
    // at 30784, far below int overflow.
    int result = this.layoutVisible ? 1 : 0;
    result *= 31;
    result += this.enableCallerIdVisible ? 1 : 0;
    result *= 31;
    result += this.enableContactsVisible ? 1 : 0;
    result *= 31;
    result += this.dividerVisible ? 1 : 0;
    return result;
  }

  @Override
  public String toString() {
    // Output starts with FinishSettings( and lists the flags in field order, for example
    // FinishSettings(layoutVisible=true, enableCallerIdVisible=false, enableContactsVisible=true,
    // dividerVisible=false).
    return "FinishSettings(layoutVisible=" + String.valueOf(this.layoutVisible) + ", enableCallerIdVisible=" + String.valueOf(this.enableCallerIdVisible) + ", enableContactsVisible=" + String.valueOf(this.enableContactsVisible) + ", dividerVisible=" + String.valueOf(this.dividerVisible) + ")";
  }
}
