/*
 * Holds one call notification's values, which cannot change after construction, and serves them
 * through the LocalNotificationItem getters, with a builder to fill them. Only phone is required.
 * It is checked in its setter, in build() and in the constructor. The other six values, including
 * the boxed Integer duration and callLogItemId, may stay null. equals and hashCode therefore guard
 * each optional field and use phone directly.
 */
package com.quavidex.stingray.model;

import com.quavidex.stingray.util.CallerIdUtil;

@SuppressWarnings("all")
abstract class $AutoValue_LocalNotificationItem extends LocalNotificationItem {

  private final String phone;

  private final IdentityData identityData;

  private final ReputationDataItem reputationDataItem;

  /**
   * Boxed, so null is a valid value distinct from 0; equals compares these fields with
   * Integer.equals, so the same number held in two different Integer objects still matches.
   */
  private final Integer duration;

  private final CallerIdUtil.CallDirection direction;

  private final Integer callLogItemId;

  private final CallerIdUtil.CallTermination termination;

  $AutoValue_LocalNotificationItem(
      String phone,
      IdentityData identityData,
      ReputationDataItem reputationDataItem,
      Integer duration,
      CallerIdUtil.CallDirection direction,
      Integer callLogItemId,
      CallerIdUtil.CallTermination termination) {
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;

    this.identityData = identityData;

    this.reputationDataItem = reputationDataItem;

    this.duration = duration;

    this.direction = direction;
    this.callLogItemId = callLogItemId;
    this.termination = termination;
  }


  @Override
  public Integer getCallLogItemId() {
    return callLogItemId;
  }

  @Override
  public CallerIdUtil.CallDirection getDirection() {
    return direction;
  }

  @Override
  public Integer getDuration() {
    return duration;
  }

  @Override
  public IdentityData getIdentityData() {
    return identityData;
  }

  /**
   * Compares phone directly because it is never null, and compares each nullable field by the rule
   * that both are null or both are equal; the other object's values come from its getters, so any
   * LocalNotificationItem can match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocalNotificationItem) {
      LocalNotificationItem that = (LocalNotificationItem) o;
      return (this.phone.equals(that.getPhone()))
           && ((this.identityData == null) ? (that.getIdentityData() == null)
           : this.identityData.equals(that.getIdentityData()))
           && ((this.reputationDataItem == null) ? (that.getReputationDataItem() == null)
           : this.reputationDataItem.equals(that.getReputationDataItem()))
           && ((this.duration == null) ? (that.getDuration() == null)
           : this.duration.equals(that.getDuration()))
           && ((this.direction == null) ? (that.getDirection() == null)
           : this.direction.equals(that.getDirection()))
           && ((this.callLogItemId == null) ? (that.getCallLogItemId() == null)
           : this.callLogItemId.equals(that.getCallLogItemId()))
           && ((this.termination == null) ? (that.getTermination() == null)
           : this.termination.equals(that.getTermination()));
    }
    return false;
  }

  @Override
  public String getPhone() {
    return phone;
  }

  @Override
  public ReputationDataItem getReputationDataItem() {
    return reputationDataItem;
  }

  @Override
  public CallerIdUtil.CallTermination getTermination() {
    return termination;
  }

  /**
   * Multiplies by 1000003 and XORs in each field's hash in declaration order, with 0 for a null
   * field; two items whose optional fields are all null differ only through phone's hash, and each
   * of the six null steps adds only its multiply.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.phone.hashCode();
    h *= 1000003;
    h ^= (identityData == null) ? 0 : this.identityData.hashCode();
    h *= 1000003;
    h ^= (reputationDataItem == null) ? 0 : this.reputationDataItem.hashCode();
    h *= 1000003;
    h ^= (duration == null) ? 0 : this.duration.hashCode();
    h *= 1000003;
    h ^= (direction == null) ? 0 : this.direction.hashCode();
    h *= 1000003;
    h ^= (callLogItemId == null) ? 0 : this.callLogItemId.hashCode();
    h *= 1000003;
    h ^= (termination == null) ? 0 : this.termination.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LocalNotificationItem{"
         + "phone=" + phone + ", "
         + "identityData=" + identityData + ", "
         + "reputationDataItem=" + reputationDataItem + ", "
         + "duration=" + duration + ", "
         + "direction=" + direction + ", "
         + "callLogItemId=" + callLogItemId + ", "
         + "termination=" + termination
        + "}";
  }

  /**
   * Builder whose fields start null; each setter overwrites its value and returns this, and the
   * state is kept across build() calls.
   */
  static final class AutoValueLocalNotificationItemBuilder extends LocalNotificationItemBuilder {
    private String phone;
    private IdentityData identityData;
    private ReputationDataItem reputationDataItem;
    private Integer duration;
    private CallerIdUtil.CallDirection direction;
    private Integer callLogItemId;
    private CallerIdUtil.CallTermination termination;
    /**
     * Only phone is checked, so a builder where only setPhone was called yields an item whose six
     * other getters return null; without setPhone, the message is "Missing required properties:
     * phone".
     */
    @Override
    public LocalNotificationItem build() {
      String missing = "";
      if (phone == null) {
        missing += " phone";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LocalNotificationItem(
          this.phone,
          this.identityData,
          this.reputationDataItem,
          this.duration,
          this.direction,
          this.callLogItemId,
          this.termination);
    }
    /**
     * Accepts null, which clears any earlier value; the same holds for every setter in this
     * builder except setPhone.
     */
    @Override
    public LocalNotificationItemBuilder setCallLogItemId(Integer callLogItemId) {
      this.callLogItemId = callLogItemId;
      return this;
    }
    @Override
    public LocalNotificationItemBuilder setDirection(CallerIdUtil.CallDirection direction) {
      this.direction = direction;
      return this;
    }
    @Override
    public LocalNotificationItemBuilder setDuration(Integer duration) {
      this.duration = duration;
      return this;
    }
    @Override
    public LocalNotificationItemBuilder setIdentityData(IdentityData identityData) {
      this.identityData = identityData;
      return this;
    }
    /**
     * Throws before assigning, so a phone set earlier stays set after a rejected null.
     */
    @Override
    public LocalNotificationItemBuilder setPhone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    @Override
    public LocalNotificationItemBuilder setReputationDataItem(ReputationDataItem reputationDataItem) {
      this.reputationDataItem = reputationDataItem;
      return this;
    }
    @Override
    public LocalNotificationItemBuilder setTermination(CallerIdUtil.CallTermination termination) {
      this.termination = termination;
      return this;
    }
  }

}
