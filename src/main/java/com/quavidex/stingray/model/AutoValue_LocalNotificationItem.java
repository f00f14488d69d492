package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.quavidex.stingray.util.CallerIdUtil;

/**
 * The final value class of LocalNotificationItem: the properties are held by $AutoValue_LocalNotificationItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_LocalNotificationItem extends $AutoValue_LocalNotificationItem {

  public static final Parcelable.Creator<AutoValue_LocalNotificationItem> CREATOR =
      new Parcelable.Creator<AutoValue_LocalNotificationItem>() {
        @Override
        public AutoValue_LocalNotificationItem createFromParcel(Parcel in) {
          return new AutoValue_LocalNotificationItem(
          in.readString(),
          (IdentityData) in.readParcelable(IdentityData.class.getClassLoader()),
          (ReputationDataItem) in.readParcelable(ReputationDataItem.class.getClassLoader()),
          (Integer) in.readValue(Integer.class.getClassLoader()),
          (CallerIdUtil.CallDirection) in.readSerializable(),
          (Integer) in.readValue(Integer.class.getClassLoader()),
          (CallerIdUtil.CallTermination) in.readSerializable());
        }

        @Override
        public AutoValue_LocalNotificationItem[] newArray(int size) {
          return new AutoValue_LocalNotificationItem[size];
        }
      };

  AutoValue_LocalNotificationItem(
      String phone,
      IdentityData identityData,
      ReputationDataItem reputationDataItem,
      Integer duration,
      CallerIdUtil.CallDirection direction,
      Integer callLogItemId,
      CallerIdUtil.CallTermination termination) {
    super(phone, identityData, reputationDataItem, duration, direction, callLogItemId, termination);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getPhone());
    dest.writeParcelable(getIdentityData(), flags);
    dest.writeParcelable(getReputationDataItem(), flags);
    dest.writeValue(getDuration());
    dest.writeSerializable(getDirection());
    dest.writeValue(getCallLogItemId());
    dest.writeSerializable(getTermination());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
