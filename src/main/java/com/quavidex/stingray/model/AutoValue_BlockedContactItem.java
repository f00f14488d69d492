package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.common.collect.ImmutableSet;
import java.util.ArrayList;

/**
 * The final value class of BlockedContactItem: the properties are held by $AutoValue_BlockedContactItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_BlockedContactItem extends $AutoValue_BlockedContactItem {

  public static final Parcelable.Creator<AutoValue_BlockedContactItem> CREATOR =
      new Parcelable.Creator<AutoValue_BlockedContactItem>() {
        @Override
        public AutoValue_BlockedContactItem createFromParcel(Parcel in) {
          return new AutoValue_BlockedContactItem(
          (ContactInfoItem) in.readParcelable(ContactInfoItem.class.getClassLoader()),
          in.readString(),
          in.readLong(),
          readSet(in),
          in.readString());
        }

        @Override
        public AutoValue_BlockedContactItem[] newArray(int size) {
          return new AutoValue_BlockedContactItem[size];
        }
      };

  AutoValue_BlockedContactItem(
      ContactInfoItem contactInfoItem,
      String parsedPhone,
      long utcTimestamp,
      ImmutableSet<String> blockedItemNames,
      String type) {
    super(contactInfoItem, parsedPhone, utcTimestamp, blockedItemNames, type);
  }

  private static ImmutableSet<String> readSet(Parcel in) {
    ArrayList<String> list = in.createStringArrayList();
    return list == null ? null : ImmutableSet.copyOf(list);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getContactInfoItem(), flags);
    dest.writeString(getParsedPhone());
    dest.writeLong(getUtcTimestamp());
    dest.writeStringList(getBlockedItemNames() == null ? null : new ArrayList<>(getBlockedItemNames()));
    dest.writeString(getType());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
