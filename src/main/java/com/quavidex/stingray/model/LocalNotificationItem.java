package com.quavidex.stingray.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.quavidex.stingray.util.CallerIdUtil;

/**
 * What a local notification about a call shows: the number, who it is, its reputation and, once
 * the call has ended, its direction, length, termination and call-log row.
 */
public abstract class LocalNotificationItem implements Parcelable {

  public abstract String getPhone();

  @Nullable
  public abstract IdentityData getIdentityData();

  @Nullable
  public abstract ReputationDataItem getReputationDataItem();

  @Nullable
  public abstract Integer getDuration();

  @Nullable
  public abstract CallerIdUtil.CallDirection getDirection();

  @Nullable
  public abstract Integer getCallLogItemId();

  @Nullable
  public abstract CallerIdUtil.CallTermination getTermination();

  public static LocalNotificationItemBuilder newBuilder() {
    return new $AutoValue_LocalNotificationItem.AutoValueLocalNotificationItemBuilder();
  }

  public abstract static class LocalNotificationItemBuilder {
    public abstract LocalNotificationItem build();

    public abstract LocalNotificationItemBuilder setPhone(String phone);

    public abstract LocalNotificationItemBuilder setIdentityData(IdentityData identityData);

    public abstract LocalNotificationItemBuilder setReputationDataItem(ReputationDataItem reputationDataItem);

    public abstract LocalNotificationItemBuilder setDuration(Integer duration);

    /** The call's length in seconds (what the call handler passes), as setDuration sets it. */
    public LocalNotificationItemBuilder setTerminationReason(Integer durationSeconds) {
      return setDuration(durationSeconds);
    }

    public abstract LocalNotificationItemBuilder setDirection(CallerIdUtil.CallDirection direction);

    public abstract LocalNotificationItemBuilder setCallLogItemId(Integer callLogItemId);

    public abstract LocalNotificationItemBuilder setTermination(CallerIdUtil.CallTermination termination);
  }
}
