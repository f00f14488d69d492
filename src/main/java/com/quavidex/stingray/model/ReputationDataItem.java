/*
 * Parcelable value type that pairs a number with a reputation type and is built through the
 * generated builder from newBuilder.
 */
package com.quavidex.stingray.model;

import android.os.Parcelable;

public abstract class ReputationDataItem implements Parcelable {

  public abstract String getNumber();

  public abstract ReputationType getReputationType();

  /** The spam category name, empty when none: the value getNumber holds. */
  public String getCategory() {
    return getNumber();
  }

  public static Builder emptyBuilder() {
    // Both builder properties are set here, empty number and UNCERTAIN, so callers can build at
    // once or override just one of them.
    return newBuilder().setNumber("").setReputationType(ReputationType.UNCERTAIN);
  }

  public static Builder newBuilder() {
    return new $AutoValue_ReputationDataItem.AutoValueReputationDataItemBuilder();
  }

  public abstract static class Builder {
    public abstract ReputationDataItem build();

    public abstract Builder setNumber(String number);

    public abstract Builder setReputationType(ReputationType type);
  }
}
