package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.quavidex.client.model.VerificationStatus;

/**
 * The final value class of CallerIdItem: the properties are held by $AutoValue_CallerIdItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_CallerIdItem extends $AutoValue_CallerIdItem {

  public static final Parcelable.Creator<AutoValue_CallerIdItem> CREATOR =
      new Parcelable.Creator<AutoValue_CallerIdItem>() {
        @Override
        public AutoValue_CallerIdItem createFromParcel(Parcel in) {
          return new AutoValue_CallerIdItem(
          (IdentityData) in.readParcelable(IdentityData.class.getClassLoader()),
          (ReputationDataItem) in.readParcelable(ReputationDataItem.class.getClassLoader()),
          in.readString(),
          in.readString(),
          (VerificationStatus) in.readSerializable());
        }

        @Override
        public AutoValue_CallerIdItem[] newArray(int size) {
          return new AutoValue_CallerIdItem[size];
        }
      };

  AutoValue_CallerIdItem(
      IdentityData identityData,
      ReputationDataItem reputationDataItem,
      String phone,
      String profileTag,
      VerificationStatus verificationStatus) {
    super(identityData, reputationDataItem, phone, profileTag, verificationStatus);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getIdentityData(), flags);
    dest.writeParcelable(getReputationDataItem(), flags);
    dest.writeString(getPhone());
    dest.writeString(getProfileTag());
    dest.writeSerializable(getVerificationStatus());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
