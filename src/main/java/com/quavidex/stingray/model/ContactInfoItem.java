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

  /**
   * Builds the item step by step, under the names the mappers set: the name (the display name
   * when it has none), the phones, the addresses, the reputation (empty when unset), whether it
   * is a saved contact, and the source, the most recent number the user called or was called by.
   * The city is taken but not held: the screens read the addresses.
   */
  public static final class ContactInfoItemBuilder {
    private String name;
    private String displayName;
    private Map<String, PhoneType> phones;
    private List<AddressComponent> addressComponents;
    private String city;
    private ReputationDataItem reputationData;
    private boolean contact;
    private String source;

    public static ContactInfoItemBuilder newBuilder() {
      return new ContactInfoItemBuilder();
    }

    public ContactInfoItemBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public ContactInfoItemBuilder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    public ContactInfoItemBuilder setPhones(Map<String, PhoneType> phones) {
      this.phones = phones;
      return this;
    }

    public ContactInfoItemBuilder setAddressComponents(List<AddressComponent> addressComponents) {
      this.addressComponents = addressComponents;
      return this;
    }

    public ContactInfoItemBuilder setCity(String city) {
      this.city = city;
      return this;
    }

    public ContactInfoItemBuilder setReputationData(ReputationDataItem reputationData) {
      this.reputationData = reputationData;
      return this;
    }

    public ContactInfoItemBuilder setContact(boolean contact) {
      this.contact = contact;
      return this;
    }

    public ContactInfoItemBuilder setSource(String source) {
      this.source = source;
      return this;
    }

    public ContactInfoItem build() {
      String identityName = (name == null || name.isEmpty()) ? displayName : name;
      ReputationDataItem reputation = reputationData != null
          ? reputationData : ReputationDataItem.emptyBuilder().build();
      return create(identityName, phones, addressComponents, null, reputation, contact, source);
    }
  }
}
