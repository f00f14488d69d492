package com.quavidex.stingray.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * What is known about a contact or caller: name, numbers with their types, addresses, photo and
 * reputation.
 */
public abstract class ContactInfoItem implements Parcelable {

  @Nullable
  public abstract String getIdentityName();

  @Nullable
  public abstract Map<String, PhoneType> getPhoneToType();

  @Nullable
  public abstract List<AddressComponent> getAddresses();

  @Nullable
  public abstract String getPhotoUriString();

  public abstract ReputationDataItem getReputationDataItem();

  public abstract boolean isSavedContact();

  @Nullable
  public abstract String getMostRecentNumber();

  public static ContactInfoItem create(String identityName, Map<String, PhoneType> phoneToType,
                                       List<AddressComponent> addresses, String photoUriString,
                                       ReputationDataItem reputationDataItem, boolean savedContact,
                                       String mostRecentNumber) {
    return new AutoValue_ContactInfoItem(identityName, phoneToType, addresses, photoUriString,
        reputationDataItem, savedContact, mostRecentNumber);
  }
}
