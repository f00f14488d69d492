package com.quavidex.stingray.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.quavidex.client.model.VerificationStatus;

/**
 * The caller ID of a number: identity, reputation, profile tag and verification.
 */
public abstract class CallerIdItem implements Parcelable {

  public abstract IdentityData getIdentityData();

  public abstract ReputationDataItem getReputationDataItem();

  public abstract String getPhone();

  @Nullable
  public abstract String getProfileTag();

  @Nullable
  public abstract VerificationStatus getVerificationStatus();

  public static CallerIdItemBuilder builder() {
    return new $AutoValue_CallerIdItem.CallerIdItemBuilder();
  }

  public abstract static class CallerIdItemBuilder {
    public abstract CallerIdItem build();

    public abstract CallerIdItemBuilder setIdentityData(IdentityData identityData);

    public abstract CallerIdItemBuilder setReputationDataItem(ReputationDataItem reputationDataItem);

    public abstract CallerIdItemBuilder setPhone(String phone);

    public abstract CallerIdItemBuilder setProfileTag(String profileTag);

    public abstract CallerIdItemBuilder setVerificationStatus(VerificationStatus verificationStatus);
  }
}
