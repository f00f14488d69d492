/*
 * Immutable value holding a contact item, a parsed phone, a timestamp, a set of names and a type
 * string, of which only the contact item is required. equals and hashCode cover all five fields,
 * so instances can serve as set elements or map keys.
 */
package com.quavidex.stingray.model;

import com.google.common.collect.ImmutableSet;

abstract class $AutoValue_BlockedContactItem extends BlockedContactItem {

  private final ContactInfoItem contactInfoItem;

  private final String parsedPhone;

  private final long utcTimestamp;

  private final ImmutableSet<String> blockedItemNames;

  private final String type;

  $AutoValue_BlockedContactItem(
      ContactInfoItem contactInfoItem,
      String parsedPhone,
      long utcTimestamp,
      ImmutableSet<String> blockedItemNames,
      String type) {
    // This is the constructor's only null check; every other reference field may be null.
    if (contactInfoItem == null) {
      throw new NullPointerException("Null contactInfoItem");
    }
    this.contactInfoItem = contactInfoItem;
    this.parsedPhone = parsedPhone;
    this.utcTimestamp = utcTimestamp;
    this.blockedItemNames = blockedItemNames;
    this.type = type;
  }

  @Override
  public ContactInfoItem getContactInfoItem() {
    return contactInfoItem;
  }

  @Override
  public String getParsedPhone() {
    return parsedPhone;
  }

  @Override
  public long getUtcTimestamp() {
    return utcTimestamp;
  }

  @Override
  public ImmutableSet<String> getBlockedItemNames() {
    return blockedItemNames;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "BlockedContactItem{"
        + "contactInfoItem=" + contactInfoItem + ", "
        + "parsedPhone=" + parsedPhone + ", "
        + "utcTimestamp=" + utcTimestamp + ", "
        + "blockedItemNames=" + blockedItemNames + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BlockedContactItem) {
      BlockedContactItem that = (BlockedContactItem) o;
      // contactInfoItem is compared without a null guard because the constructor guarantees it is
      // set. blockedItemNames uses set equality, so the order in which names were added does not
      // matter.
      return this.contactInfoItem.equals(that.getContactInfoItem())
           && ((this.parsedPhone == null) ? (that.getParsedPhone() == null) : this.parsedPhone.equals(that.getParsedPhone()))
           && this.utcTimestamp == that.getUtcTimestamp()
           && ((this.blockedItemNames == null) ? (that.getBlockedItemNames() == null) : this.blockedItemNames.equals(that.getBlockedItemNames()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.contactInfoItem.hashCode();
    h$ *= 1000003;
    h$ ^= (parsedPhone == null) ? 0 : this.parsedPhone.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, the same scheme
    // Long.hashCode uses.
    h$ ^= (int) ((utcTimestamp >>> 32) ^ utcTimestamp);
    h$ *= 1000003;
    h$ ^= (blockedItemNames == null) ? 0 : this.blockedItemNames.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    return h$;
  }

}
