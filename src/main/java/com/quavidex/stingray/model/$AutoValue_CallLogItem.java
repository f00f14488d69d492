/*
 * Immutable record of one call or SMS log entry with twenty-three properties. Phone, call state,
 * block status, reputation and identity are rejected when null, and the builder also requires
 * duration, time and the sms flag. The other fifteen properties are optional and may be null. The
 * nested builder gathers values through chained setters, and build reports every missing required
 * property in one exception before passing all values to AutoValue_CallLogItem's constructor.
 */
package com.quavidex.stingray.model;

import com.quavidex.client.callerid.ui.model.ScreenedCallType;
import com.quavidex.client.model.VerificationStatus;

abstract class $AutoValue_CallLogItem extends CallLogItem {

  private final String phone;

  /**
   * No range check is applied, so a negative duration is stored as given.
   */
  private final int durationInSeconds;

  private final long utcTimeMillis;

  private final CallState callState;

  private final BlockStatus blockStatus;

  private final boolean sms;

  private final ReputationDataItem reputationDataItem;

  private final IdentityData identityData;

  /**
   * This and the other boxed optional fields use null to mean the value is absent.
   */
  private final Integer id;

  private final Integer nativeCallId;

  private final String screenedCallId;

  private final VerificationStatus verificationStatus;

  private final ScreenedCallType screenedCallType;

  private final String reason;

  private final Integer voicemailDuration;

  private final Boolean voicemailPlayed;

  private final String countryIso;

  private final String geocodedLocation;

  private final Integer simSlot;

  private final String subscriptionId;

  private final String numberLabel;

  private final Integer features;

  private final Integer blockReason;

  /**
   * Checks run in parameter order, so with several nulls the exception names the first null among
   * phone, callState, blockStatus, reputationDataItem and identityData. The primitive parameters
   * cannot be null, and the optional ones are stored unchecked.
   */
  $AutoValue_CallLogItem(
      String phone,
      int durationInSeconds,
      long utcTimeMillis,
      CallState callState,
      BlockStatus blockStatus,
      boolean sms,
      ReputationDataItem reputationDataItem,
      IdentityData identityData,
      Integer id,
      Integer nativeCallId,
      String screenedCallId,
      VerificationStatus verificationStatus,
      ScreenedCallType screenedCallType,
      String reason,
      Integer voicemailDuration,
      Boolean voicemailPlayed,
      String countryIso,
      String geocodedLocation,
      Integer simSlot,
      String subscriptionId,
      String numberLabel,
      Integer features,
      Integer blockReason) {
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    this.durationInSeconds = durationInSeconds;
    this.utcTimeMillis = utcTimeMillis;
    if (callState == null) {
      throw new NullPointerException("Null callState");
    }
    this.callState = callState;
    if (blockStatus == null) {
      throw new NullPointerException("Null blockStatus");
    }
    this.blockStatus = blockStatus;
    this.sms = sms;
    if (reputationDataItem == null) {
      throw new NullPointerException("Null reputationDataItem");
    }
    this.reputationDataItem = reputationDataItem;
    if (identityData == null) {
      throw new NullPointerException("Null identityData");
    }
    this.identityData = identityData;
    this.id = id;
    this.nativeCallId = nativeCallId;
    this.screenedCallId = screenedCallId;
    this.verificationStatus = verificationStatus;
    this.screenedCallType = screenedCallType;
    this.reason = reason;
    this.voicemailDuration = voicemailDuration;
    this.voicemailPlayed = voicemailPlayed;
    this.countryIso = countryIso;
    this.geocodedLocation = geocodedLocation;
    this.simSlot = simSlot;
    this.subscriptionId = subscriptionId;
    this.numberLabel = numberLabel;
    this.features = features;
    this.blockReason = blockReason;
  }

  @Override
  public ScreenedCallType getScreenedCallType() {
    return screenedCallType;
  }

  /**
   * Return the {@link BlockStatus} of the call
   */
  @Override
  public BlockStatus getBlockStatus() {
    return blockStatus;
  }

  /**
   * Return the {@link CallState} of the call
   */
  @Override
  public CallState getCallState() {
    return callState;
  }

  /**
   * Return the call duration in seconds
   */
  @Override
  public int getDurationInSeconds() {
    return durationInSeconds;
  }

  /**
   * Return the phone number of the call
   */
  @Override
  public String getPhone() {
    return phone;
  }

  /**
   * Return the {@link ReputationDataItem} associated with the call
   */
  @Override
  public ReputationDataItem getReputationDataItem() {
    return reputationDataItem;
  }

  /**
   * Return the utc time instant of the call (in milliseconds)
   */
  @Override
  public long getUtcTimeMillis() {
    return utcTimeMillis;
  }

  @Override
  public String toString() {
    // Prints all twenty-three fields, with unset optional values shown as null; the text includes
    // the phone number and identity data.
    return "CallLogItem{"
        + "phone=" + phone + ", "
        + "durationInSeconds=" + durationInSeconds + ", "
        + "utcTimeMillis=" + utcTimeMillis + ", "
        + "callState=" + callState + ", "
        + "blockStatus=" + blockStatus + ", "
        + "sms=" + sms + ", "
        + "reputationDataItem=" + reputationDataItem + ", "
        + "identityData=" + identityData + ", "
        + "id=" + id + ", "
        + "nativeCallId=" + nativeCallId + ", "
        + "screenedCallId=" + screenedCallId + ", "
        + "verificationStatus=" + verificationStatus + ", "
        + "screenedCallType=" + screenedCallType + ", "
        + "reason=" + reason + ", "
        + "voicemailDuration=" + voicemailDuration + ", "
        + "voicemailPlayed=" + voicemailPlayed + ", "
        + "countryIso=" + countryIso + ", "
        + "geocodedLocation=" + geocodedLocation + ", "
        + "simSlot=" + simSlot + ", "
        + "subscriptionId=" + subscriptionId + ", "
        + "numberLabel=" + numberLabel + ", "
        + "features=" + features + ", "
        + "blockReason=" + blockReason
        + "}";
  }

  @Override
  public VerificationStatus getVerificationStatus() {
    return verificationStatus;
  }

  /**
   * Return the {@link IdentityData} associated with the call
   */
  @Override
  public IdentityData getIdentityData() {
    return identityData;
  }

  /**
   * Return true if this call log item is in fact an SMS log item
   */
  @Override
  public boolean isSms() {
    return sms;
  }

  @Override
  public Integer getId() {
    // Returns null when no id was given to the builder.
    return id;
  }

  @Override
  public Integer getNativeCallId() {
    return nativeCallId;
  }

  @Override
  public String getScreenedCallId() {
    return screenedCallId;
  }

  @Override
  public String getReason() {
    return reason;
  }

  @Override
  public Boolean getVoicemailPlayed() {
    // A Boolean wrapper, so null is a third state distinct from true and false.
    return voicemailPlayed;
  }

  @Override
  public Integer getVoicemailDuration() {
    return voicemailDuration;
  }

  @Override
  public String getCountryIso() {
    return countryIso;
  }

  @Override
  public String getGeocodedLocation() {
    return geocodedLocation;
  }

  @Override
  public Integer getSimSlot() {
    // Null when no SIM slot was recorded; no range check is applied to a set value.
    return simSlot;
  }

  @Override
  public String getSubscriptionId() {
    return subscriptionId;
  }

  @Override
  public String getNumberLabel() {
    return numberLabel;
  }

  @Override
  public Integer getFeatures() {
    return features;
  }

  @Override
  public Integer getBlockReason() {
    // Optional like the other trailing properties; null means no reason code was set.
    return blockReason;
  }

  /**
   * Primitive properties are held boxed so that build can tell an unset value (null) from a set
   * one such as 0 or false.
   */
  static final class CallLogItemBuilder extends CallLogItem.CallLogItemBuilder {
    private String phone;
    private Integer durationInSeconds;
    private Long utcTimeMillis;
    private CallState callState;
    private BlockStatus blockStatus;
    private Boolean sms;
    private ReputationDataItem reputationDataItem;
    private IdentityData identityData;
    private Integer id;
    private Integer nativeCallId;
    private String screenedCallId;
    private VerificationStatus verificationStatus;
    private ScreenedCallType screenedCallType;
    private String reason;
    private Integer voicemailDuration;
    private Boolean voicemailPlayed;
    private String countryIso;
    private String geocodedLocation;
    private Integer simSlot;
    private String subscriptionId;
    private String numberLabel;
    private Integer features;
    private Integer blockReason;
    /**
     * Collects the name of every unset required property instead of failing on the first. For
     * example, a builder given only a phone throws "Missing required properties: durationInSeconds
     * utcTimeMillis callState blockStatus sms reputationDataItem identityData".
     */
    @Override
    public CallLogItem build() {
      String missing = "";
      if (phone == null) {
        missing += " phone";
      }
      if (durationInSeconds == null) {
        missing += " durationInSeconds";
      }
      if (utcTimeMillis == null) {
        missing += " utcTimeMillis";
      }
      if (callState == null) {
        missing += " callState";
      }
      if (blockStatus == null) {
        missing += " blockStatus";
      }
      if (sms == null) {
        missing += " sms";
      }
      if (reputationDataItem == null) {
        missing += " reputationDataItem";
      }
      if (identityData == null) {
        missing += " identityData";
      }
      // Each appended name starts with a space, so a non-empty string means at least one property
      // is missing.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Optional properties that were never set are passed as null.
      return new AutoValue_CallLogItem(
          this.phone,
          this.durationInSeconds,
          this.utcTimeMillis,
          this.callState,
          this.blockStatus,
          this.sms,
          this.reputationDataItem,
          this.identityData,
          this.id,
          this.nativeCallId,
          this.screenedCallId,
          this.verificationStatus,
          this.screenedCallType,
          this.reason,
          this.voicemailDuration,
          this.voicemailPlayed,
          this.countryIso,
          this.geocodedLocation,
          this.simSlot,
          this.subscriptionId,
          this.numberLabel,
          this.features,
          this.blockReason);
    }
    @Override
    public CallLogItem.CallLogItemBuilder setBlockStatus(BlockStatus blockStatus) {
      // Required setters reject null immediately, so the error is raised at the setter call rather
      // than at build time.
      if (blockStatus == null) {
        throw new NullPointerException("Null blockStatus");
      }
      this.blockStatus = blockStatus;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setCallState(CallState callState) {
      if (callState == null) {
        throw new NullPointerException("Null callState");
      }
      this.callState = callState;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setDurationInSeconds(int durationInSeconds) {
      // Stored boxed, so setting 0 still counts as set and build will not list durationInSeconds
      // as missing.
      this.durationInSeconds = durationInSeconds;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setId(Integer id) {
      // Optional setters accept null, which leaves the property absent or clears an earlier value.
      this.id = id;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setIdentityData(IdentityData identityData) {
      if (identityData == null) {
        throw new NullPointerException("Null identityData");
      }
      this.identityData = identityData;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setNativeCallId(Integer nativeCallId) {
      this.nativeCallId = nativeCallId;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setPhone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setReason(String reason) {
      this.reason = reason;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setReputationDataItem(ReputationDataItem reputationDataItem) {
      if (reputationDataItem == null) {
        throw new NullPointerException("Null reputationDataItem");
      }
      this.reputationDataItem = reputationDataItem;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setScreenedCallId(String screenedCallId) {
      this.screenedCallId = screenedCallId;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setScreenedCallType(ScreenedCallType screenedCallType) {
      this.screenedCallType = screenedCallType;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setSms(boolean sms) {
      // Setting false still marks sms as present for build.
      this.sms = sms;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setUtcTimeMillis(long utcTimeMillis) {
      // As with every setter, a later call replaces the earlier value, and build does not reset
      // the builder.
      this.utcTimeMillis = utcTimeMillis;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setVerificationStatus(VerificationStatus verificationStatus) {
      this.verificationStatus = verificationStatus;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setVoicemailDuration(Integer voicemailDuration) {
      this.voicemailDuration = voicemailDuration;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setVoicemailPlayed(Boolean voicemailPlayed) {
      this.voicemailPlayed = voicemailPlayed;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setCountryIso(String countryIso) {
      this.countryIso = countryIso;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setGeocodedLocation(String geocodedLocation) {
      this.geocodedLocation = geocodedLocation;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setSimSlot(Integer simSlot) {
      this.simSlot = simSlot;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setSubscriptionId(String subscriptionId) {
      this.subscriptionId = subscriptionId;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setNumberLabel(String numberLabel) {
      this.numberLabel = numberLabel;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setFeatures(Integer features) {
      this.features = features;
      return this;
    }
    @Override
    public CallLogItem.CallLogItemBuilder setBlockReason(Integer blockReason) {
      // Returns this so that calls can be chained before build.
      this.blockReason = blockReason;
      return this;
    }
  }

}
