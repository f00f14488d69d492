package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.common.collect.ImmutableSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The final value class of IdentityData: the properties are held by $AutoValue_IdentityData, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_IdentityData extends $AutoValue_IdentityData {

  public static final Parcelable.Creator<AutoValue_IdentityData> CREATOR =
      new Parcelable.Creator<AutoValue_IdentityData>() {
        @Override
        public AutoValue_IdentityData createFromParcel(Parcel in) {
          return new AutoValue_IdentityData(
          in.readString(),
          in.readString(),
          (IdentitySource) in.readSerializable(),
          readMap(in),
          readList(in),
          (EntityType) in.readSerializable(),
          (LineTypeItem) in.readParcelable(LineTypeItem.class.getClassLoader()),
          readSet(in),
          in.readString());
        }

        @Override
        public AutoValue_IdentityData[] newArray(int size) {
          return new AutoValue_IdentityData[size];
        }
      };

  AutoValue_IdentityData(
      String name,
      String photoUri,
      IdentitySource identitySource,
      Map<String, PhoneType> phoneTypeMap,
      List<AddressComponent> addressComponents,
      EntityType kind,
      LineTypeItem lineTypeItem,
      ImmutableSet<String> sharedIdentities,
      String displayMessage) {
    super(name, photoUri, identitySource, phoneTypeMap, addressComponents, kind, lineTypeItem, sharedIdentities, displayMessage);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, PhoneType> readMap(Parcel in) {
    HashMap map = in.readHashMap(IdentityData.class.getClassLoader());
    return map;
  }

  @SuppressWarnings("unchecked")
  private static List<AddressComponent> readList(Parcel in) {
    return in.readArrayList(IdentityData.class.getClassLoader());
  }

  private static ImmutableSet<String> readSet(Parcel in) {
    ArrayList<String> list = in.createStringArrayList();
    return list == null ? null : ImmutableSet.copyOf(list);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getName());
    dest.writeString(getPhotoUri());
    dest.writeSerializable(getIdentitySource());
    dest.writeMap(getPhoneTypeMap());
    dest.writeList(getAddressComponents());
    dest.writeSerializable(getKind());
    dest.writeParcelable(getLineTypeItem(), flags);
    dest.writeStringList(getSharedIdentities() == null ? null : new ArrayList<>(getSharedIdentities()));
    dest.writeString(getDisplayMessage());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
