/*
 * Parcelable spam report value holding source, category id, phone number, timestamp and
 * description. It is made either directly through create or step by step through the nested
 * Builder, whose build passes its fields to create in that same order.
 */
package com.quavidex.stingray.model;

import android.os.Parcelable;

public abstract class SpamReportItem implements Parcelable {
  public static SpamReportItem create(
      String source,
      int categoryId,
      String phoneNumber,
      long timestamp,
      String description
  ) {
    return new AutoValue_SpamReportItem(source, categoryId, phoneNumber, timestamp, description);
  }

  public abstract String getSource();

  public abstract int getCategoryId();

  public abstract String getPhoneNumber();

  public abstract long getTimestamp();

  public abstract String getDescription();

  /**
   * Setters may be called in any order; fields never set stay at Java defaults (null for the
   * strings, 0 for categoryId and timestamp) and build passes them on as they are.
   */
  public static final class Builder {
    private String source;
    private int categoryId;
    private String phoneNumber;
    private long timestamp;
    private String description;

    /**
     * Private, so instances come only from newBuilder.
     */
    private Builder() {

    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public SpamReportItem build() {
      return create(source, categoryId, phoneNumber, timestamp, description);
    }

    public Builder setCategoryId(int categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setSource(String source) {
      this.source = source;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
  }
}
