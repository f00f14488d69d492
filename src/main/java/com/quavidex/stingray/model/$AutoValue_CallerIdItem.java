/*
 * Immutable caller-identification result that pairs identity data and reputation with a phone,
 * plus an optional profile tag and verification status. The constructor and the nested builder
 * both require the first three values. equals and hashCode cover all five fields, and two nulls in
 * an optional field count as equal.
 */
package com.quavidex.stingray.model;

import com.quavidex.client.model.VerificationStatus;

abstract class $AutoValue_CallerIdItem extends CallerIdItem {

  private final IdentityData identityData;

  private final ReputationDataItem reputationDataItem;

  private final String phone;

  private final String profileTag;

  private final VerificationStatus verificationStatus;

  $AutoValue_CallerIdItem(
      IdentityData identityData,
      ReputationDataItem reputationDataItem,
      String phone,
      String profileTag,
      VerificationStatus verificationStatus) {
    // Checks run in order, so when several required values are null the message names identityData
    // first.
    if (identityData == null) {
      throw new NullPointerException("Null identityData");
    }
    this.identityData = identityData;
    if (reputationDataItem == null) {
      throw new NullPointerException("Null reputationDataItem");
    }
    this.reputationDataItem = reputationDataItem;
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    this.profileTag = profileTag;
    this.verificationStatus = verificationStatus;
  }

  @Override
  public IdentityData getIdentityData() {
    return identityData;
  }

  @Override
  public String getPhone() {
    return phone;
  }

  @Override
  public String getProfileTag() {
    return profileTag;
  }

  @Override
  public ReputationDataItem getReputationDataItem() {
    return reputationDataItem;
  }

  @Override
  public String toString() {
    return "CallerIdItem{"
        + "identityData=" + identityData + ", "
        + "reputationDataItem=" + reputationDataItem + ", "
        + "phone=" + phone + ", "
        + "profileTag=" + profileTag + ", "
        + "verificationStatus=" + verificationStatus
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CallerIdItem) {
      CallerIdItem that = (CallerIdItem) o;
      // The three required fields are compared directly because the constructor guarantees they
      // are non-null, while the two optional fields use null-safe checks. Any CallerIdItem is
      // compared through its getters.
      return this.identityData.equals(that.getIdentityData())
           && this.reputationDataItem.equals(that.getReputationDataItem())
           && this.phone.equals(that.getPhone())
           && ((this.profileTag == null) ? (that.getProfileTag() == null) : this.profileTag.equals(that.getProfileTag()))
           && ((this.verificationStatus == null) ? (that.getVerificationStatus() == null) : this.verificationStatus.equals(that.getVerificationStatus()));
    }
    return false;
  }

  @Override
  public VerificationStatus getVerificationStatus() {
    return verificationStatus;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field in declaration order, with null optional fields
    // contributing 0, which keeps hashCode consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identityData.hashCode();
    h$ *= 1000003;
    h$ ^= reputationDataItem.hashCode();
    h$ *= 1000003;
    h$ ^= phone.hashCode();
    h$ *= 1000003;
    h$ ^= (profileTag == null) ? 0 : this.profileTag.hashCode();
    h$ *= 1000003;
    h$ ^= (verificationStatus == null) ? 0 : this.verificationStatus.hashCode();
    return h$;
  }

  /**
   * Builder fields start as null; profileTag and verificationStatus may stay null through build.
   */
  static final class CallerIdItemBuilder extends CallerIdItem.CallerIdItemBuilder {
    private IdentityData identityData;
    private ReputationDataItem reputationDataItem;
    private String phone;
    private String profileTag;
    private VerificationStatus verificationStatus;
    @Override
    public CallerIdItem build() {
      // Reports all missing required properties together. For example, a builder given only a
      // phone throws "Missing required properties: identityData reputationDataItem".
      String missing = "";
      if (identityData == null) {
        missing += " identityData";
      }
      if (reputationDataItem == null) {
        missing += " reputationDataItem";
      }
      if (phone == null) {
        missing += " phone";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CallerIdItem(
          this.identityData,
          this.reputationDataItem,
          this.phone,
          this.profileTag,
          this.verificationStatus);
    }
    @Override
    public CallerIdItem.CallerIdItemBuilder setIdentityData(IdentityData identityData) {
      // Rejects null at once, so the error is raised at the setter call rather than at build.
      if (identityData == null) {
        throw new NullPointerException("Null identityData");
      }
      this.identityData = identityData;
      return this;
    }
    @Override
    public CallerIdItem.CallerIdItemBuilder setPhone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    @Override
    public CallerIdItem.CallerIdItemBuilder setProfileTag(String profileTag) {
      // Accepts null, which clears any tag set earlier.
      this.profileTag = profileTag;
      return this;
    }
    @Override
    public CallerIdItem.CallerIdItemBuilder setReputationDataItem(ReputationDataItem reputationDataItem) {
      if (reputationDataItem == null) {
        throw new NullPointerException("Null reputationDataItem");
      }
      this.reputationDataItem = reputationDataItem;
      return this;
    }
    @Override
    public CallerIdItem.CallerIdItemBuilder setVerificationStatus(VerificationStatus verificationStatus) {
      // Optional; a later call replaces the earlier value, and the builder keeps its state after
      // build, so it can be reused.
      this.verificationStatus = verificationStatus;
      return this;
    }
  }

}
