package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The final value class of ContactInfoItem: the properties are held by $AutoValue_ContactInfoItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_ContactInfoItem extends $AutoValue_ContactInfoItem {

  public static final Parcelable.Creator<AutoValue_ContactInfoItem> CREATOR =
      new Parcelable.Creator<AutoValue_ContactInfoItem>() {
        @Override
        public AutoValue_ContactInfoItem createFromParcel(Parcel in) {
          return new AutoValue_ContactInfoItem(
          in.readString(),
          readMap(in),
          readList(in),
          in.readString(),
          (ReputationDataItem) in.readParcelable(ReputationDataItem.class.getClassLoader()),
          in.readInt() == 1,
          in.readString());
        }

        @Override
        public AutoValue_ContactInfoItem[] newArray(int size) {
          return new AutoValue_ContactInfoItem[size];
        }
      };

  AutoValue_ContactInfoItem(
      String identityName,
      Map<String, PhoneType> phoneToType,
      List<AddressComponent> addresses,
      String photoUriString,
      ReputationDataItem reputationDataItem,
      boolean savedContact,
      String mostRecentNumber) {
    super(identityName, phoneToType, addresses, photoUriString, reputationDataItem, savedContact, mostRecentNumber);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, PhoneType> readMap(Parcel in) {
    HashMap map = in.readHashMap(ContactInfoItem.class.getClassLoader());
    return map;
  }

  @SuppressWarnings("unchecked")
  private static List<AddressComponent> readList(Parcel in) {
    return in.readArrayList(ContactInfoItem.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getIdentityName());
    dest.writeMap(getPhoneToType());
    dest.writeList(getAddresses());
    dest.writeString(getPhotoUriString());
    dest.writeParcelable(getReputationDataItem(), flags);
    dest.writeInt(isSavedContact() ? 1 : 0);
    dest.writeString(getMostRecentNumber());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
