package com.quavidex.stingray.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.quavidex.client.callerid.ui.model.ScreenedCallType;
import com.quavidex.client.model.VerificationStatus;

/**
 * One entry of the call log as the screens show it: the call, its block status, and who the
 * caller is (identity and reputation).
 */
public abstract class CallLogItem implements Parcelable {

  public abstract String getPhone();

  public abstract int getDurationInSeconds();

  public abstract long getUtcTimeMillis();

  public abstract CallState getCallState();

  public abstract BlockStatus getBlockStatus();

  public abstract boolean isSms();

  public abstract ReputationDataItem getReputationDataItem();

  public abstract IdentityData getIdentityData();

  @Nullable
  public abstract Integer getId();

  @Nullable
  public abstract Integer getNativeCallId();

  @Nullable
  public abstract String getScreenedCallId();

  @Nullable
  public abstract VerificationStatus getVerificationStatus();

  @Nullable
  public abstract ScreenedCallType getScreenedCallType();

  @Nullable
  public abstract String getReason();

  @Nullable
  public abstract Integer getVoicemailDuration();

  @Nullable
  public abstract Boolean getVoicemailPlayed();

  @Nullable
  public abstract String getCountryIso();

  @Nullable
  public abstract String getGeocodedLocation();

  @Nullable
  public abstract Integer getSimSlot();

  @Nullable
  public abstract String getSubscriptionId();

  @Nullable
  public abstract String getNumberLabel();

  @Nullable
  public abstract Integer getFeatures();

  @Nullable
  public abstract Integer getBlockReason();

  /** The same instant as getUtcTimeMillis, under the name the screens read it by. */
  public long getTimestamp() {
    return getUtcTimeMillis();
  }

  /** The same number as getPhone, under the name the screens read it by. */
  public String getPhoneNumber() {
    return getPhone();
  }

  /** The name of the caller's identity. */
  public String getDisplayName() {
    return getIdentityData() != null ? getIdentityData().getName() : null;
  }

  /** The caller's name, under the name the post-call card reads it by. */
  public String getContactName() {
    return getDisplayName();
  }

  /** The reason a blocked call was blocked, under the name the post-call card reads it by. */
  public String getBlockedReason() {
    return getReason();
  }

  /** Spam reports the server holds for this number; 0 until a lookup of its reports sets it. */
  private int reportCount;

  public int getReportCount() {
    return reportCount;
  }

  public void setReportCount(int reportCount) {
    this.reportCount = reportCount;
  }

  /** The same length as getDurationInSeconds. */
  public int getDuration() {
    return getDurationInSeconds();
  }

  public static CallLogItemBuilder newBuilder() {
    return new $AutoValue_CallLogItem.CallLogItemBuilder();
  }

  public abstract static class CallLogItemBuilder {
    public abstract CallLogItem build();

    public abstract CallLogItemBuilder setPhone(String phone);

    public abstract CallLogItemBuilder setDurationInSeconds(int durationInSeconds);

    public abstract CallLogItemBuilder setUtcTimeMillis(long utcTimeMillis);

    public abstract CallLogItemBuilder setCallState(CallState callState);

    public abstract CallLogItemBuilder setBlockStatus(BlockStatus blockStatus);

    public abstract CallLogItemBuilder setSms(boolean sms);

    public abstract CallLogItemBuilder setReputationDataItem(ReputationDataItem reputationDataItem);

    public abstract CallLogItemBuilder setIdentityData(IdentityData identityData);

    public abstract CallLogItemBuilder setId(Integer id);

    public abstract CallLogItemBuilder setNativeCallId(Integer nativeCallId);

    public abstract CallLogItemBuilder setScreenedCallId(String screenedCallId);

    public abstract CallLogItemBuilder setVerificationStatus(VerificationStatus verificationStatus);

    public abstract CallLogItemBuilder setScreenedCallType(ScreenedCallType screenedCallType);

    public abstract CallLogItemBuilder setReason(String reason);

    public abstract CallLogItemBuilder setVoicemailDuration(Integer voicemailDuration);

    public abstract CallLogItemBuilder setVoicemailPlayed(Boolean voicemailPlayed);

    public abstract CallLogItemBuilder setCountryIso(String countryIso);

    public abstract CallLogItemBuilder setGeocodedLocation(String geocodedLocation);

    public abstract CallLogItemBuilder setSimSlot(Integer simSlot);

    public abstract CallLogItemBuilder setSubscriptionId(String subscriptionId);

    public abstract CallLogItemBuilder setNumberLabel(String numberLabel);

    public abstract CallLogItemBuilder setFeatures(Integer features);

    public abstract CallLogItemBuilder setBlockReason(Integer blockReason);
  }
}
