/*
 * Holds seven contact values that cannot change after construction and serves them through the
 * ContactInfoItem getters. equals, hashCode and toString all read every field, so two items match
 * exactly when all seven values match. The constructor is the only place the fields are set. Only
 * reputationDataItem is checked for null there, so the other six may be null, and each comparison
 * below guards them.
 */
package com.quavidex.stingray.model;

import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
abstract class $AutoValue_ContactInfoItem extends ContactInfoItem {

  private final String identityName;

  private final Map<String, PhoneType> phoneToType;

  private final List<AddressComponent> addresses;

  private final String photoUriString;

  /**
   * Required: the constructor throws NullPointerException on null, which is why equals and
   * hashCode use this field without a null check.
   */
  private final ReputationDataItem reputationDataItem;

  private final boolean savedContact;

  private final String mostRecentNumber;

  $AutoValue_ContactInfoItem(
      String identityName,
      Map<String, PhoneType> phoneToType,
      List<AddressComponent> addresses,
      String photoUriString,
      ReputationDataItem reputationDataItem,
      boolean savedContact,
      String mostRecentNumber) {
    this.identityName = identityName;

    // The map and list are stored as the references passed in, and the getters return those same
    // objects, so changing them later changes what equals and hashCode report.
    this.phoneToType = phoneToType;

    this.addresses = addresses;

    this.photoUriString = photoUriString;

    if (reputationDataItem == null) {
      throw new NullPointerException("Null reputationDataItem");
    }
    this.reputationDataItem = reputationDataItem;

    this.savedContact = savedContact;

    this.mostRecentNumber = mostRecentNumber;
  }


  @Override
  public List<AddressComponent> getAddresses() {
    return addresses;
  }

  @Override
  public String getIdentityName() {
    return identityName;
  }

  @Override
  public String getMostRecentNumber() {
    return mostRecentNumber;
  }

  /**
   * Compares against any ContactInfoItem through its getters rather than its fields, so an
   * instance of another subclass holding the same values is equal; a nullable field matches when
   * both sides are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactInfoItem) {
      ContactInfoItem that = (ContactInfoItem) o;
      return ((this.identityName == null) ? (that.getIdentityName() == null)
           : this.identityName.equals(that.getIdentityName()))
           && ((this.phoneToType == null) ? (that.getPhoneToType() == null)
           : this.phoneToType.equals(that.getPhoneToType()))
           && ((this.addresses == null) ? (that.getAddresses() == null)
           : this.addresses.equals(that.getAddresses()))
           && ((this.photoUriString == null) ? (that.getPhotoUriString() == null)
           : this.photoUriString.equals(that.getPhotoUriString()))
           && (this.reputationDataItem.equals(that.getReputationDataItem()))
           && (this.savedContact == that.isSavedContact())
           && ((this.mostRecentNumber == null) ? (that.getMostRecentNumber() == null)
           : this.mostRecentNumber.equals(that.getMostRecentNumber()));
    }
    return false;
  }

  @Override
  public Map<String, PhoneType> getPhoneToType() {
    return phoneToType;
  }

  @Override
  public String getPhotoUriString() {
    return photoUriString;
  }

  @Override
  public ReputationDataItem getReputationDataItem() {
    return reputationDataItem;
  }

  /**
   * Folds the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
   * using 0 for a null field and 1231 or 1237 for a true or false savedContact; the order matters,
   * so reordering fields changes every hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (identityName == null) ? 0 : this.identityName.hashCode();
    h *= 1000003;
    h ^= (phoneToType == null) ? 0 : this.phoneToType.hashCode();
    h *= 1000003;
    h ^= (addresses == null) ? 0 : this.addresses.hashCode();
    h *= 1000003;
    h ^= (photoUriString == null) ? 0 : this.photoUriString.hashCode();
    h *= 1000003;
    h ^= this.reputationDataItem.hashCode();
    h *= 1000003;
    h ^= this.savedContact ? 1231 : 1237;
    h *= 1000003;
    h ^= (mostRecentNumber == null) ? 0 : this.mostRecentNumber.hashCode();
    return h;
  }

  @Override
  public boolean isSavedContact() {
    return savedContact;
  }

  @Override
  public String toString() {
    return "ContactInfoItem{"
         + "identityName=" + identityName + ", "
         + "phoneToType=" + phoneToType + ", "
         + "addresses=" + addresses + ", "
         + "photoUriString=" + photoUriString + ", "
         + "reputationDataItem=" + reputationDataItem + ", "
         + "savedContact=" + savedContact + ", "
         + "mostRecentNumber=" + mostRecentNumber
        + "}";
  }

}
