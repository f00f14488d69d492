package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.quavidex.client.callerid.ui.model.ScreenedCallType;
import com.quavidex.client.model.VerificationStatus;

/**
 * The final value class of CallLogItem: the properties are held by $AutoValue_CallLogItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_CallLogItem extends $AutoValue_CallLogItem {

  public static final Parcelable.Creator<AutoValue_CallLogItem> CREATOR =
      new Parcelable.Creator<AutoValue_CallLogItem>() {
        @Override
        public AutoValue_CallLogItem createFromParcel(Parcel in) {
          return new AutoValue_CallLogItem(
          in.readString(),
          in.readInt(),
          in.readLong(),
          (CallState) in.readSerializable(),
          (BlockStatus) in.readSerializable(),
          in.readInt() == 1,
          (ReputationDataItem) in.readParcelable(ReputationDataItem.class.getClassLoader()),
          (IdentityData) in.readParcelable(IdentityData.class.getClassLoader()),
          (Integer) in.readValue(Integer.class.getClassLoader()),
          (Integer) in.readValue(Integer.class.getClassLoader()),
          in.readString(),
          (VerificationStatus) in.readSerializable(),
          (ScreenedCallType) in.readSerializable(),
          in.readString(),
          (Integer) in.readValue(Integer.class.getClassLoader()),
          (Boolean) in.readValue(Boolean.class.getClassLoader()),
          in.readString(),
          in.readString(),
          (Integer) in.readValue(Integer.class.getClassLoader()),
          in.readString(),
          in.readString(),
          (Integer) in.readValue(Integer.class.getClassLoader()),
          (Integer) in.readValue(Integer.class.getClassLoader()));
        }

        @Override
        public AutoValue_CallLogItem[] newArray(int size) {
          return new AutoValue_CallLogItem[size];
        }
      };

  AutoValue_CallLogItem(
      String phone,
      int durationInSeconds,
      long utcTimeMillis,
      CallState callState,
      BlockStatus blockStatus,
      boolean sms,
      ReputationDataItem reputationDataItem,
      IdentityData identityData,
      Integer id,
      Integer nativeCallId,
      String screenedCallId,
      VerificationStatus verificationStatus,
      ScreenedCallType screenedCallType,
      String reason,
      Integer voicemailDuration,
      Boolean voicemailPlayed,
      String countryIso,
      String geocodedLocation,
      Integer simSlot,
      String subscriptionId,
      String numberLabel,
      Integer features,
      Integer blockReason) {
    super(phone, durationInSeconds, utcTimeMillis, callState, blockStatus, sms, reputationDataItem, identityData, id, nativeCallId, screenedCallId, verificationStatus, screenedCallType, reason, voicemailDuration, voicemailPlayed, countryIso, geocodedLocation, simSlot, subscriptionId, numberLabel, features, blockReason);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getPhone());
    dest.writeInt(getDurationInSeconds());
    dest.writeLong(getUtcTimeMillis());
    dest.writeSerializable(getCallState());
    dest.writeSerializable(getBlockStatus());
    dest.writeInt(isSms() ? 1 : 0);
    dest.writeParcelable(getReputationDataItem(), flags);
    dest.writeParcelable(getIdentityData(), flags);
    dest.writeValue(getId());
    dest.writeValue(getNativeCallId());
    dest.writeString(getScreenedCallId());
    dest.writeSerializable(getVerificationStatus());
    dest.writeSerializable(getScreenedCallType());
    dest.writeString(getReason());
    dest.writeValue(getVoicemailDuration());
    dest.writeValue(getVoicemailPlayed());
    dest.writeString(getCountryIso());
    dest.writeString(getGeocodedLocation());
    dest.writeValue(getSimSlot());
    dest.writeString(getSubscriptionId());
    dest.writeString(getNumberLabel());
    dest.writeValue(getFeatures());
    dest.writeValue(getBlockReason());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
