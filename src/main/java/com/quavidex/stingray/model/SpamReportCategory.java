package com.quavidex.stingray.model;

import android.os.Parcelable;

public abstract class SpamReportCategory implements Parcelable {

  public abstract String getName();

  public abstract int getId();

  /**
   * Equality and Parcelable support come from the generated AutoValue class.
   */
  public static SpamReportCategory create(String name, int id) {
    return new AutoValue_SpamReportCategory(name, id);
  }
}
