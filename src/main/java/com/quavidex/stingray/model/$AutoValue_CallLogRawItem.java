/*
 * Immutable row of five call-log values: an id, a required phone, an integer type, a long date and
 * a duration. equals and hashCode compare all five, so two rows are equal only when every value
 * matches.
 */
package com.quavidex.stingray.model;

abstract class $AutoValue_CallLogRawItem extends CallLogRawItem {

  private final int id;

  private final String phone;

  private final int type;

  private final long date;

  private final int duration;

  $AutoValue_CallLogRawItem(
      int id,
      String phone,
      int type,
      long date,
      int duration) {
    this.id = id;
    // Phone is the only reference field and the only one checked for null.
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    this.type = type;
    this.date = date;
    this.duration = duration;
  }

  @Override
  public long getDate() {
    return date;
  }

  @Override
  public int getDuration() {
    return duration;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getPhone() {
    return phone;
  }

  @Override
  public String toString() {
    return "CallLogRawItem{"
        + "id=" + id + ", "
        + "phone=" + phone + ", "
        + "type=" + type + ", "
        + "date=" + date + ", "
        + "duration=" + duration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CallLogRawItem) {
      CallLogRawItem that = (CallLogRawItem) o;
      // phone is compared without a null guard because the constructor rejects a null phone.
      return this.id == that.getId()
           && this.phone.equals(that.getPhone())
           && this.type == that.getType()
           && this.date == that.getDate()
           && this.duration == that.getDuration();
    }
    return false;
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= phone.hashCode();
    h$ *= 1000003;
    h$ ^= type;
    h$ *= 1000003;
    // Folds the long date into an int by XORing its upper and lower 32 bits; the int fields are
    // XORed in directly.
    h$ ^= (int) ((date >>> 32) ^ date);
    h$ *= 1000003;
    h$ ^= duration;
    return h$;
  }

}
